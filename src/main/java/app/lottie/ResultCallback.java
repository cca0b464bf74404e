/*
 * Listener used both for success (kind 0, the result is a composition) and for failure (any other
 * kind, the result is a Throwable). Both branches remove the key from LottieLoader.pending, set
 * done, and call LottieLoader.clearPending once the map is empty.
 */
package app.lottie;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultCallback implements LottieListener {
    public final String key;
    public final AtomicBoolean done;
    public final int kind;

    public ResultCallback(String key, AtomicBoolean done, int kind) {
        this.kind = kind;
        this.key = key;
        this.done = done;
    }

    @Override
    public final void onResult(Object obj) {
        switch (kind) {
            case 0: {
                LottieComposition composition = (LottieComposition) obj;
                HashMap pending = LottieLoader.pending;
                pending.remove(key);
                done.set(true);
                // Checked after the removal, so the callback for the last outstanding key is the
                // one that triggers clearPending.
                if (pending.size() == 0) {
                    LottieLoader.clearPending();
                }
                return;
            }
            default: {
                Throwable e = (Throwable) obj;
                HashMap pending = LottieLoader.pending;
                pending.remove(key);
                done.set(true);
                if (pending.size() == 0) {
                    LottieLoader.clearPending();
                }
                return;
            }
        }
    }
}
