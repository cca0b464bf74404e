/*
 * Static helpers that write a cutout mode straight into window layout params supplied by the
 * caller, and start a PrecomputedText.Params builder from a TextPaint.
 */
package app.display;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

/**
 * Helpers for display cutout modes and precomputed text parameters.
 */
public abstract class DisplayCutoutHelper {

    /**
     * ALWAYS lets content extend into cutouts on every edge. Only lp itself changes, so the caller
     * must still apply lp to its window.
     */
    public static void setCutoutAlways(@androidx.annotation.NonNull final WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    /**
     * SHORT_EDGES extends content into cutouts only on the display's short edges.
     */
    public static void setCutoutShortEdges(@androidx.annotation.NonNull final WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /**
     * The builder is returned unbuilt, so callers still call build() to get Params.
     */
    public static PrecomputedText.Params.Builder createParamsBuilder(@androidx.annotation.NonNull final TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
