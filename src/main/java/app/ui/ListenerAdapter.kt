/*
 * Adapts one captured object to several callback interfaces: each interface method casts `target`
 * to the type it needs and forwards the call to it. Only the preload listener event reads `kind`.
 * Every other override assumes the adapter was built with a target of the matching type, and a
 * wrong type fails with a cast exception. The touch handler keeps fast-scroll state in its
 * DragState target across events. A down event records the press, a move can start or continue a
 * drag that maps the thumb offset to a scroll position, and up or cancel ends the drag.
 */
package app.ui

import android.Manifest
import android.os.Build
import android.view.MotionEvent
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import androidx.core.app.ActivityCompat
import androidx.core.math.MathUtils
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.extractor.text.CuesWithTiming
import app.media.CuesReceiver
import viewpager.PermissionRationaleListener
import app.util.Mapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bradelin.gomusic.R
import com.bradelin.gomusic.launcher.LauncherActivity
import com.bradelin.gomusic.ui.fragments.settings.BehaviorSettingsTopFragment
import com.belvinex.shared.viewmodel.AdViewModel
import com.umeng.commonsdk.listener.OnGetOaidListener
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Shared callback: `kind` picks the call for callbacks with several uses, `target` is the captured object.
class ListenerAdapter(
    val target: Any,
    val kind: Int
) : Interpolator,
     ListenerSet.Event<Any?>,
     Consumer<Any?>,
     OnGetOaidListener,
     Mapper,
     ActivityResultCallback<Any?> {

    /**
     * Looks up an easing curve by the target string and samples it at f, converting to Double and
     * back because the curve is sampled in doubles.
     */
    override fun getInterpolation(f: Float): Float =
        Easing.getInterpolator(target as String).get(f.toDouble()).toFloat()

    override fun invoke(listener: Any) {
        when (kind) {
            // Kind 4 reports the preloaded source's media item as completed, and every other kind
            // treats the target as the PreloadException to report.
            4 -> (listener as BasePreloadManager.Listener).onCompleted((target as MediaSource).mediaItem)
            else -> (listener as BasePreloadManager.Listener).onError(target as PreloadException)
        }
    }

    override fun indexOfItem(item: Any): Int {
        val mediaItem = item as MediaItem
        // The target is a reference cell whose element is the item list. An unset element is
        // reported like an uninitialised lateinit property.
        val itemList = (target as Ref.ObjectRef<*>).element
            ?: throw UninitializedPropertyAccessException("lateinit property itemList has not been initialized")
        // Matches by equals and returns -1 when the item is absent.
        return (itemList as List<*>).indexOf(mediaItem)
    }

    override fun accept(value: Any) {
        (target as CuesReceiver).onCues(value as CuesWithTiming)
    }

    override fun onGetOaid(oaid: String?) {
        val model: AdViewModel = (target as LauncherActivity).getAdViewModel()
        // A null OAID only skips the upload. The ad config loads either way, in a separate
        // coroutine that is not sequenced after the upload.
        if (oaid != null) {
            model.viewModelScope.launch { model.uploadOaid(oaid) }
        }
        model.viewModelScope.launch { model.loadAdConfig() }
    }

    /**
     * Returns true while a drag is in progress after this event. A state that is not visible
     * returns false at once, leaving lastY and the drag untouched.
     */
    fun handleTouch(event: MotionEvent): Boolean {
        val dragState = target as DragState
        if (!dragState.visible) return false

        val x = event.x
        val y = event.y

        val frame = dragState.getInsets()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragState.downX = x
                dragState.downY = y
                // A press on a thumb that is not fully transparent starts dragging at once. Other
                // presses only record downX and downY for the move branch.
                if (dragState.thumbView.alpha > 0f && dragState.isInView(dragState.thumbView, x, y)) {
                    dragState.dragStartY = y
                    dragState.dragStartOffset = dragState.thumbOffset
                    dragState.updateDragging(true)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> dragState.updateDragging(false)
            MotionEvent.ACTION_MOVE -> {
                val wasDragging = dragState.dragging
                val scrollController = dragState.controller
                val borderView = dragState.containerView
                val trackView = dragState.trackView
                val thumbView = dragState.thumbView
                val thumbHeight = dragState.thumbHeight

                // A drag starts on move only if the press began on the track and has moved
                // more than touchSlop vertically.
                if (!wasDragging && dragState.isInView(trackView, dragState.downX, dragState.downY) &&
                    abs(y - dragState.downY) > dragState.touchSlop) {
                    val pressedOnThumb = dragState.isInView(thumbView, dragState.downX, dragState.downY)
                    if (pressedOnThumb) {
                        // The press was on the thumb, so the drag continues from the current
                        // thumb offset relative to the last y, and the thumb doesn't jump.
                        dragState.dragStartY = dragState.lastY
                        dragState.dragStartOffset = dragState.thumbOffset
                    } else {
                        dragState.dragStartY = y
                        // Centres the thumb on the finger. For example, y 300, frame top 20 and
                        // thumb 40 give an offset of 260.
                        dragState.dragStartOffset = (y - frame.top - thumbHeight / 2.0f).toInt()

                        val effectiveY = dragState.dragStartOffset
                        val insets = dragState.getInsets()
                        // Scales the clamped offset from the thumb's travel onto the scroll range.
                        // For example, maxY 400, pos 100 and a total range of 2000 give position
                        // 500.
                        val maxY = borderView.height - insets.top - insets.bottom - thumbHeight
                        val pos = MathUtils.clamp(effectiveY, 0, maxY)
                        val totalRange = scrollController.scrollRange - borderView.height
                        // Multiplies in Long so a large range times the offset cannot overflow Int
                        // before the division.
                        scrollController.setCurrentPosition(((totalRange.toLong() * pos) / maxY).toInt())
                    }
                    // Both branches set dragging, so the block below also moves the thumb on this
                    // same event.
                    dragState.updateDragging(true)
                }

                if (dragState.dragging) {
                    // The offset is the start offset plus the vertical distance since dragStartY,
                    // truncated to Int. For example, start offset 100, start y 200 and y 260 give
                    // 160, which is then clamped to the track.
                    val effectiveY = dragState.dragStartOffset + (y - dragState.dragStartY).toInt()
                    val insets = dragState.getInsets()
                    val maxY = borderView.height - insets.top - insets.bottom - thumbHeight
                    val pos = MathUtils.clamp(effectiveY, 0, maxY)
                    val totalRange = scrollController.scrollRange - borderView.height
                    scrollController.setCurrentPosition(((totalRange.toLong() * pos) / maxY).toInt())
                }
            }
        }
        // Updated on every event that reaches here, so a drag begun by moving from the thumb
        // continues from the previous event's y.
        dragState.lastY = y
        return dragState.dragging
    }

    override fun onActivityResult(result: Any?) {
        val permissions = result as Map<*, *>
        // An empty map counts as all granted.
        val allGranted = permissions.entries.all { (it.value as Boolean) }
        // On Android 14 and later, access to user-selected photos and videos counts as enough, and
        // no dialog is shown.
        val visualGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            (permissions[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] as? Boolean ?: false)

        if (!allGranted && !visualGranted) {
            // A denied permission the system will no longer ask for gets an explanation dialog.
            for ((permission, granted) in permissions) {
                val settings = target as BehaviorSettingsTopFragment
                // Any value other than true counts as denied. A denied permission that the system
                // would still explain is skipped.
                if (granted != true && !ActivityCompat.shouldShowRequestPermissionRationale(settings.requireActivity(), permission as String)) {
                    MaterialAlertDialogBuilder(settings.requireContext())
                        .setTitle(R.string.dialog_permission_denied)
                        .setMessage(R.string.dialog_permission_denied_message)
                        .setNegativeButton(R.string.dialog_cancel, PermissionRationaleListener(settings, 1))
                        .show()
                    // Shows at most one dialog per result, even when several permissions are in
                    // this state.
                    return
                }
            }
        }
    }
}
