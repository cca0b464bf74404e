/*
 * Loads a Lottie composition from a raw resource synchronously, using the weakly held context
 * while it is still alive and the strongly held fallback context once it has been cleared. The
 * constructor's String argument is not stored.
 */
package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class ResourceLoadTask implements Callable {
    public final WeakReference contextRef;
    public final Context fallbackContext;
    public final int rawRes;

    public ResourceLoadTask(WeakReference contextRef, Context fallbackContext, int rawRes, String unused) {
        this.contextRef = contextRef;
        this.fallbackContext = fallbackContext;
        this.rawRes = rawRes;
    }

    @Override
    public LottieResult call() {
        Context ctx = (Context) contextRef.get();
        if (ctx == null) {
            ctx = fallbackContext;
        }
        return LottieCompositionFactory.fromRawResSync(ctx, rawRes);
    }
}
