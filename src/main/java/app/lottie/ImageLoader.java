package app.lottie;

import android.graphics.Bitmap;

/**
 * Turns one image source into a bitmap.
 */
public interface ImageLoader {
    Bitmap decode(ImageSource source);
}
