package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.bradelin.gomusic.logic.ui.MyRecyclerView;

/**
 * Implementation of {@link ShowHideCallback} that slides (translation) and fades (alpha) a pair of views
 * to show and hide them. The RecyclerView's layout direction and width decide the sliding direction.
 */
public abstract class ViewSlideAnimator implements ShowHideCallback {
    public final MyRecyclerView recyclerView;
    /**
     * Starts as shown, so the first show is a no-op and the first hide animates.
     */
    public boolean shown = true;
    public boolean pendingHide;
    public static final LinearOutSlowInInterpolator showInterpolator = new LinearOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator hideInterpolator = new FastOutLinearInInterpolator();

    public ViewSlideAnimator(@NonNull MyRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void show(@NonNull View view1, @NonNull View view2) {
        // Repeated calls in the same state do nothing and restart no animation.
        if (this.shown) {
            return;
        }
        this.shown = true;

        // Show takes 150 ms and decelerates. Hide takes 200 ms and accelerates.
        view1.animate().alpha(1.0F).translationX(0.0F).setDuration(150L).setInterpolator(showInterpolator).start();
        view2.animate().alpha(1.0F).translationX(0.0F).setDuration(150L).setInterpolator(showInterpolator).start();
    }

    @Override
    public void hide(@NonNull View view1, @NonNull View view2) {
        if (!this.shown) {
            return;
        }

        this.shown = false;

        // Calculate direction based on RecyclerView's layout direction
        boolean isRtl = this.recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Determine the translation amount for hiding
        int hideAmount = Math.max(view1.getWidth(), view2.getWidth());

        // The wider view sets the distance, so both leave completely. If view1 touches neither
        // edge, the offset stays 0 and the views only fade.
        float leftPos = 0.0F;
        // Example (LTR): recycler width 1080, view1 right edge 1080, widths 40 and 24, so both
        // slide +40.
        if (isRtl) {
            // In RTL, if view1 is at the left edge of the RecyclerView, slide left (negative X)
            leftPos = view1.getLeft() == 0 ? (float) -hideAmount : leftPos;
        } else {
            // In LTR, if view1 is at the right edge of the RecyclerView, slide right (positive X)
            leftPos = view1.getRight() == this.recyclerView.getWidth() ? (float) hideAmount : leftPos;
        }

        // Apply animation, moving the view out of bounds and fading it out
        view1.animate().alpha(0.0F).translationX(leftPos).setDuration(200L).setInterpolator(hideInterpolator).start();
        view2.animate().alpha(0.0F).translationX(leftPos).setDuration(200L).setInterpolator(hideInterpolator).start();
    }
}
