/*
 * Runs one fast-scroller step against a DragState, so the step can be handed around as a Runnable.
 * All state lives in the owner and is read when run() executes, not when the task is built. Layout
 * puts the track and thumb against the end edge inside the owner's insets: the right side in LTR
 * and the left side in RTL. It then measures the label and clamps it beside the thumb.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.math.MathUtils;

import java.util.Objects;

// Runs a scroller action of a DragState: 0 hides track and thumb unless dragging,
// 1 lays out track, thumb and label, any other mode shows track and thumb
public final class FastScrollTask implements Runnable {
    /**
     * Fixed for each instance, so each action needs its own task.
     */
    public final int mode;
    public final DragState owner;

    public FastScrollTask(DragState owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Hide track and thumb
                // While dragging, track and thumb stay visible.
                if (!owner.dragging) {
                    // Hide is requested even when the views may already be hidden; the animator
                    // decides whether anything changes.
                    owner.animator.hide(owner.trackView, owner.thumbView);
                }
                break;
            }

            case 1: {
                // Lay out track, thumb and label
                owner.updateState();
                // INVISIBLE, not GONE, so hidden views keep their layout.
                owner.trackView.setVisibility(owner.visible ? View.VISIBLE : View.INVISIBLE);
                owner.thumbView.setVisibility(owner.visible ? View.VISIBLE : View.INVISIBLE);

                // With the scroller not visible, the label is hidden too and no layout happens, so
                // the views keep their last positions.
                if (!owner.visible) {
                    owner.popupView.setVisibility(View.INVISIBLE);
                } else {
                    // Start layout logic
                    boolean isRtl;
                    View container = owner.containerView;
                    // The container's direction is copied to all three views so they resolve RTL
                    // the same way it does.
                    int dir = container.getLayoutDirection();
                    owner.trackView.setLayoutDirection(dir);
                    owner.thumbView.setLayoutDirection(dir);
                    owner.popupView.setLayoutDirection(dir);

                    isRtl = dir == View.LAYOUT_DIRECTION_RTL;
                    int containerWidth = container.getWidth();
                    int containerHeight = container.getHeight();
                    Rect insets = owner.getInsets();

                    // Position the track
                    int trackWidth = owner.trackWidth;
                    // Example: containerWidth 1080, insets.right 0 and trackWidth 24 give
                    // trackLeft 1056 in LTR. In RTL the track starts at insets.left.
                    int trackLeft = isRtl ? insets.left : containerWidth - insets.right - trackWidth;
                    int trackTop = insets.top;
                    // The bottom is kept at or below trackTop, so a container shorter than its
                    // insets gives a zero-height track rather than a negative one.
                    owner.layoutView(owner.trackView, trackLeft, trackTop, trackLeft + trackWidth, Math.max(containerHeight - insets.bottom, trackTop));

                    // Position the thumb
                    int thumbWidth = owner.thumbWidth;
                    int thumbLeft = isRtl ? insets.left : containerWidth - insets.right - thumbWidth;
                    // thumbOffset counts from the top inset, not from the container's top.
                    int thumbTop = insets.top + owner.thumbOffset;
                    int thumbBottom = thumbTop + owner.thumbHeight;
                    owner.layoutView(owner.thumbView, thumbLeft, thumbTop, thumbLeft + thumbWidth, thumbBottom);

                    // Position the label
                    CharSequence labelText = owner.controller.getLabel();
                    // An empty or null label hides the popup and skips its measure and layout.
                    boolean isEmpty = TextUtils.isEmpty(labelText);
                    owner.popupView.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);

                    if (!isEmpty) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) owner.popupView.getLayoutParams();
                        // The label is measured only when its text changes; otherwise the measured
                        // size from the last measure is reused.
                        boolean textChanged = !Objects.equals(owner.popupView.getText(), labelText);

                        if (textChanged) {
                            owner.popupView.setText(labelText);
                            int parentWSpec = ViewGroup.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.EXACTLY);
                            // The used width counts both side insets, the thumb and the label's
                            // side margins, so a MATCH_PARENT label gets exactly the width left
                            // beside the thumb.
                            int widthSpecSize = insets.left + insets.right + thumbWidth + lp.leftMargin + lp.rightMargin;
                            int childWSpec = ViewGroup.getChildMeasureSpec(parentWSpec, widthSpecSize, lp.width);

                            int parentHSpec = ViewGroup.MeasureSpec.makeMeasureSpec(containerHeight, View.MeasureSpec.EXACTLY);
                            // Vertically, only the insets and the label's margins are reserved.
                            int heightSpecSize = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
                            int childHSpec = ViewGroup.getChildMeasureSpec(parentHSpec, heightSpecSize, lp.height);
                            owner.popupView.measure(childWSpec, childHSpec);
                        }

                        int labelWidth = owner.popupView.getMeasuredWidth();
                        int labelHeight = owner.popupView.getMeasuredHeight();
                        // In LTR the label's right edge sits rightMargin short of the thumb's left
                        // edge. In RTL its left edge sits leftMargin past the thumb.
                        int labelLeft = isRtl ? insets.left + thumbWidth + lp.leftMargin : containerWidth - insets.right - thumbWidth - lp.rightMargin - labelWidth;

                        // The horizontal gravity picks the label's anchor point along its height
                        int paddingOffset = 0;
                        switch (lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                            case Gravity.CENTER_HORIZONTAL:
                                // Example: a 40 px label with CENTER_HORIZONTAL gets paddingOffset
                                // 20, so its middle lines up with the target y. RIGHT lines up its
                                // bottom, and other gravities line up its top.
                                paddingOffset = labelHeight / 2;
                                break;
                            case Gravity.RIGHT:
                                paddingOffset = labelHeight;
                                break;
                        }

                        int verticalGravityOffset = 0;
                        switch (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                            case Gravity.CENTER_VERTICAL:
                                int paddingTop = owner.thumbView.getPaddingTop();
                                // This is the centre of the thumb's padded content. Example:
                                // paddingTop 8, paddingBottom 8 and thumbHeight 48 give 8 + 32 / 2
                                // = 24.
                                verticalGravityOffset = paddingTop + (owner.thumbHeight - paddingTop - owner.thumbView.getPaddingBottom()) / 2;
                                break;
                            case Gravity.BOTTOM:
                                verticalGravityOffset = owner.thumbHeight - owner.thumbView.getPaddingBottom();
                                break;
                            default:
                                verticalGravityOffset = owner.thumbView.getPaddingTop();
                                break;
                        }

                        int labelYTarget = thumbTop + verticalGravityOffset;
                        // The top is held between the top inset plus topMargin and the bottom
                        // inset minus bottomMargin and the label's height. Example: a target of 30
                        // less an offset of 20 with topMargin 16 and no inset is raised from 10 to
                        // 16.
                        int clampedLabelY = MathUtils.clamp(labelYTarget - paddingOffset, insets.top + lp.topMargin, containerHeight - insets.bottom - lp.bottomMargin - labelHeight);
                        owner.layoutView(owner.popupView, labelLeft, clampedLabelY, labelLeft + labelWidth, clampedLabelY + labelHeight);
                    }
                }
                break;
            }

            default: {
                // Show track and thumb
                // Visibility is recomputed before deciding whether to show.
                owner.updateState();
                if (owner.visible) {
                    owner.animator.show(owner.trackView, owner.thumbView);
                    // onShown follows every show request made while visible, whatever the animator
                    // does with that request.
                    owner.onShown();
                }
            }
        }
    }
}
