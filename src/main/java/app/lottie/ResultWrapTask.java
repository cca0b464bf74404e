package app.lottie;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

import java.util.concurrent.Callable;

public final class ResultWrapTask implements Callable {
    public final LottieComposition result;

    public ResultWrapTask(LottieComposition result) {
        this.result = result;
    }

    /**
     * Wraps an already loaded composition so it fits the same Callable path.
     */
    @Override
    public LottieResult call() {
        LottieComposition result = this.result;
        return new LottieResult(result);
    }
}
