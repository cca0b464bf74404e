package app.lottie;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

import java.util.concurrent.Callable;

/**
 * Callable that wraps a composition it already holds in a successful LottieResult each time it is
 * called.
 */
public final class ResultWrapTask implements Callable {
    public final LottieComposition composition;

    public ResultWrapTask(LottieComposition composition) {
        this.composition = composition;
    }

    @Override
    public LottieResult call() {
        return new LottieResult(composition);
    }
}
