package app.lottie;

import android.graphics.Bitmap;

import com.airbnb.lottie.LottieImageAsset;

/**
 * Turns one image source into a bitmap.
 */
public interface ImageLoader {
    Bitmap decode(LottieImageAsset source);
}
