/*
 * Both draw and getPadding read the layout direction on each call, so a direction change only
 * needs a redraw and relayout. onLayoutDirectionChanged requests those by returning true.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * A Drawable wrapper that mirrors its content and padding when the layout direction is RTL.
 */
public final class RtlMirrorDrawable extends DrawableWrapperCompat {
    public RtlMirrorDrawable(@org.jetbrains.annotations.NotNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public boolean isAutoMirrored() {
        return true;
    }

    @Override
    public boolean onLayoutDirectionChanged(int layoutDirection) {
        super.onLayoutDirectionChanged(layoutDirection);
        // True whatever the wrapped drawable returns, so the owner redraws after every direction
        // change, which the mirrored draw depends on.
        return true;
    }

    @Override
    public void draw(@org.jetbrains.annotations.NotNull Canvas canvas) {
        if (DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
            float pivotX = this.getBounds().exactCenterX();
            // Scaling by -1 about the bounds' centre flips the content in place. The second,
            // identical scale undoes it, because two flips cancel, leaving the canvas unchanged
            // for later drawing.
            canvas.scale(-1.0F, 1.0F, pivotX, 0.0F);
            super.draw(canvas);
            canvas.scale(-1.0F, 1.0F, pivotX, 0.0F);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public boolean getPadding(@org.jetbrains.annotations.NotNull Rect padding) {
        // The wrapped drawable's result is kept; only the left and right sides are swapped.
        boolean result = super.getPadding(padding);
        if (DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
            int left = padding.left;
            padding.left = padding.right;
            padding.right = left;
        }

        return result;
    }
}
