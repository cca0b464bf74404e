// Stand-in for the Alerter library's Alerter class (obfuscated as u1.e), which no registry serves: the alert
// being built, and the window's decor view it is shown in, held weakly.
package u1;

import android.view.ViewGroup;

import com.tapadoo.alerter.Alert;

import java.lang.ref.WeakReference;

public final class e_2 {
    public static WeakReference<ViewGroup> b;
    public Alert a;
}
