package app.ui

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.bradelin.gomusic.logic.ui.MyRecyclerView

/**
 * The fast scroller of a list: a track and a thumb at its end edge and, while the thumb is dragged,
 * a label beside it, drawn over the list. [FastScrollTask]s lay them out before each draw, show them
 * when the list scrolls and hide them again; a [ListenerAdapter] drags the thumb.
 */
class DragState(@JvmField val containerView: MyRecyclerView) {

    private val density = containerView.resources.displayMetrics.density

    @JvmField val controller: FastScrollTarget = containerView
    @JvmField val animator: ShowHideCallback = object : ViewSlideAnimator(containerView) {}
    @JvmField val trackWidth = (4 * density).toInt()
    @JvmField val thumbWidth = (8 * density).toInt()
    @JvmField val thumbHeight = (48 * density).toInt()
    @JvmField val trackView = View(containerView.context).apply { background = ColorDrawable(0x33808080) }
    @JvmField val thumbView = View(containerView.context).apply {
        background = RtlMirrorDrawable(GradientDrawable().apply { setColor(Color.GRAY); cornerRadius = 4 * density })
    }
    @JvmField val popupView = AppCompatTextView(containerView.context).apply {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        alpha = 0f
    }

    /** Whether the list is long enough for the scroller. */
    @JvmField var visible = false
    @JvmField var dragging = false
    @JvmField var thumbOffset = 0
    var downX = 0f
    var downY = 0f
    var lastY = 0f
    var dragStartY = 0f
    var dragStartOffset = 0
    val touchSlop = ViewConfiguration.get(containerView.context).scaledTouchSlop
    private val hideTask = FastScrollTask(this, 0)

    init {
        // Overlay views draw above the rows. The list does not lay them out.
        listOf(trackView, thumbView, popupView).forEach(containerView.overlay::add)
        controller.addListener(FastScrollTask(this, 1))
        controller.addListener(FastScrollTask(this, 2))
        controller.setScrollListener(ListenerAdapter(this, 0))
        // Starts the hide timer, so track and thumb hide after 1500 ms untouched.
        onShown()
    }

    /** Whether the scroller shows, and the thumb's offset for the list's scroll position. */
    fun updateState() {
        // The distance the list can scroll. Zero or less means the whole list fits.
        val range = controller.scrollRange - containerView.height
        visible = controller.itemCount > 0 && range > 0
        val insets = getInsets()
        val thumbRange = containerView.height - insets.top - insets.bottom - thumbHeight
        // The Long product avoids Int overflow on long lists. For example, range 2000, thumbRange
        // 600 and offset 1000 give an offset of 300.
        thumbOffset = if (visible) (thumbRange.toLong() * containerView.computeVerticalScrollOffset() / range).toInt() else 0
    }

    fun getInsets() = Rect(containerView.paddingLeft, containerView.paddingTop, containerView.paddingRight, containerView.paddingBottom)

    /**
     * Overlay views are placed by hand, since the list never lays them out.
     */
    fun layoutView(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.layout(left, top, right, bottom)

    /** Hides track and thumb again a while after they were shown. */
    fun onShown() {
        // Removing the task first keeps at most one hide pending, so each show restarts the full
        // 1500 ms.
        containerView.removeCallbacks(hideTask)
        containerView.postDelayed(hideTask, 1500)
    }

    fun isInView(view: View, x: Float, y: Float) = x >= view.left && x < view.right && y >= view.top && y < view.bottom

    fun updateDragging(dragging: Boolean) {
        // Calling again with the same state does nothing.
        if (this.dragging == dragging) return
        this.dragging = dragging
        popupView.alpha = if (dragging) 1f else 0f
        if (dragging) {
            // Stops a parent from taking over the touch while the thumb is dragged.
            containerView.parent?.requestDisallowInterceptTouchEvent(true)
            // No hide while dragging. Release restarts the timer through onShown.
            containerView.removeCallbacks(hideTask)
            animator.show(trackView, thumbView)
        } else {
            onShown()
        }
    }
}
