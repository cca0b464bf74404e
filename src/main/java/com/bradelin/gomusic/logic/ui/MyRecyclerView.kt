package com.bradelin.gomusic.logic.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.DecorationWrapper
import app.ui.DragState
import app.ui.FastScrollTask
import app.ui.ListenerAdapter
import app.ui.FastScrollTarget
import com.bradelin.gomusic.ui.adapters.ItemAdapter

/**
 * The app's list: a vertical RecyclerView with a fast scroller ([DragState]) over it, for which it
 * is the [FastScrollTarget]: the scroller's layout task runs before each draw, its show task on
 * each scroll, and its touch handler sees the list's touches first.
 */
class MyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs), FastScrollTarget {

    private val listeners = mutableListOf<FastScrollTask>()
    private val decoration = DecorationWrapper(DividerItemDecoration(context, VERTICAL))

    init {
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(decoration)
        // The DragState instance is not stored here.
        DragState(this)
    }

    override fun draw(canvas: Canvas) {
        // filter copies the list, so a task that adds or removes listeners while running does not
        // break the loop. Mode 1 tasks run before each draw, and all other modes run on scroll.
        listeners.filter { it.mode == 1 }.forEach(FastScrollTask::run)
        super.draw(canvas)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        listeners.filter { it.mode != 1 }.forEach(FastScrollTask::run)
    }

    override fun addListener(listener: FastScrollTask) {
        listeners += listener
    }

    override fun removeListener(listener: FastScrollTask) {
        listeners -= listener
    }

    /** The items at the last draw. */
    override fun getItemCount() = decoration.state?.itemCount ?: 0

    /** The first letter of the first row shown, for the lists whose rows have titles. */
    override fun getLabel(): CharSequence? {
        // This is -1 (NO_POSITION) when no row is visible.
        val first = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Adapters that are not ItemAdapter give null, and an empty title gives an empty label.
        return (adapter as? ItemAdapter<*>)?.titleAt(first)?.take(1)
    }

    override fun getScrollRange() = computeVerticalScrollRange()

    /** Scrolls to the given offset in pixels from the top. */
    override fun setCurrentPosition(position: Int) = scrollBy(0, position - computeVerticalScrollOffset())

    override fun setScrollListener(listener: ListenerAdapter) {
        // Each call adds another touch listener, and earlier ones stay attached.
        addOnItemTouchListener(object : SimpleOnItemTouchListener() {
            // Returning true lets the scroller claim the gesture, so later events go to
            // onTouchEvent instead of the list.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = listener.handleTouch(e)
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                listener.handleTouch(e)
            }
        })
    }
}
