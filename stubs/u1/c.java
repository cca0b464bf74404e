// Stand-in for the Alerter library's merged runnable (obfuscated as u1.c), which no registry serves: kind 2
// takes an alert out of the view it was added to.
package u1;

import android.view.View;
import android.view.ViewGroup;

public final class c implements Runnable {
    private final View view;
    private final int kind;

    public c(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2 && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
