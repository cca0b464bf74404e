package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.util.concurrent.Callable;

public final class CacheFetchTask implements Callable {
    public final Context context;
    public final String url;
    public final String cacheKey;

    public CacheFetchTask(Context context, String url, String cacheKey) {
        this.context = context;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    /**
     * Deferred call to LottieCompositionFactory.fromUrlSync with the stored context, url and cache key, run on
     * whatever executes the task.
     */
    @Override
    public LottieResult call() {
        return LottieCompositionFactory.fromUrlSync(context, url, cacheKey);
    }
}
