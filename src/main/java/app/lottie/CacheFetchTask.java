package app.lottie;

import android.content.Context;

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
     * Deferred call to LottieLoader.fetch with the stored context, url and cache key, run on
     * whatever executes the task.
     */
    @Override
    public LottieResult call() {
        String urlArg = this.url;
        String cacheKeyOverride = this.cacheKey;
        return LottieLoader.fetch(context, urlArg, cacheKeyOverride);
    }
}
