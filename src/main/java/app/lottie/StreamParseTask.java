/*
 * Callable that parses Lottie JSON from the stored input stream synchronously, passing the cache
 * key to fromJsonInputStreamSync, and returns its LottieResult.
 */
package app.lottie;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.InputStream;
import java.util.concurrent.Callable;

public final class StreamParseTask implements Callable {
    public final InputStream stream;
    public final String cacheKey;

    public StreamParseTask(InputStream stream, String cacheKey) {
        this.stream = stream;
        this.cacheKey = cacheKey;
    }

    @Override
    public LottieResult call() {
        return LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey);
    }
}
