/*
 * Covers three pieces of the main screen outside its lists. The fast scroller test puts
 * MyRecyclerView in a bare Activity with a hundred rows and a fixed 400 by 1000 px size, drags at
 * the right edge, and compares scroll offsets with a proportion worked out from the scroll range
 * and a 48 dp thumb. The insets test feeds one fixed navigation bar inset to
 * MainActivityResultHandler. The update dialog test finds the delayed exit by walking the main
 * looper's message queue.
 */
package com.bradelin.gomusic.ui

import ad.config.model.UpdateInfo
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.viewmodel.DelayedActionRunnable
import app.viewmodel.UpdateDialogClickListener
import backend.BackendStandIn
import com.bradelin.gomusic.logic.ui.MyRecyclerView
import com.bradelin.gomusic.ui.adapters.ItemAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import mainui.MainActivityResultHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import support.Backend
import support.PlaybackServiceRule

/** The main screen's smaller callbacks: the fast scroller's drag, the window insets, the update dialog. */
@RunWith(RobolectricTestRunner::class)
class MainScreenCallbacksTest {

    @get:Rule
    val playbackService = PlaybackServiceRule()

    private var backend: BackendStandIn? = null

    @After
    fun stop() = Backend.stop(backend)

    private fun mainScreen(): MainActivity {
        backend = Backend.start("""{"isEnable":false}""")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun draggingTheTrackScrollsInProportionAndClampsAtBothEnds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = MyRecyclerView(activity)
        // A minimal adapter whose rows are titled from the metadata, filled with "Song 1" to "Song
        // 100" so that the content is far taller than the view.
        list.adapter = object : ItemAdapter<MediaItem>({ it.mediaMetadata.title }) {
            override fun onClick(item: MediaItem) {}
        }.apply { update((1..100).map { MediaItem.Builder().setMediaMetadata(MediaMetadata.Builder().setTitle("Song $it").build()).build() }) }
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 1000)
        repeat(2) { list.draw(Canvas(Bitmap.createBitmap(400, 1000, Bitmap.Config.ARGB_8888))) }
        // The scrollable distance is the total content height less the 1000 px view height.
        val range = list.computeVerticalScrollRange() - 1000
        // At a density of 1, thumbHeight is 48 and maxOffset is 952. A move to 520 then asks for
        // range × 496 / 952 of the scroll.
        val thumbHeight = (48 * activity.resources.displayMetrics.density).toInt()
        val maxOffset = 1000 - thumbHeight
        // x = 398 lies 2 px inside the right edge of the 400 px list, on the scroller's track.
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 398f, y, 0))

        touch(MotionEvent.ACTION_DOWN, 500f)
        touch(MotionEvent.ACTION_MOVE, 520f)
        // the thumb's middle goes to the finger: (520 - thumbHeight / 2) of the track's range
        val expected = (range.toLong() * (520 - thumbHeight / 2) / maxOffset).toInt()
        assertEquals(expected.toFloat(), list.computeVerticalScrollOffset().toFloat(), 1f)
        // Dragging past either end clamps the offset to range at the bottom and to 0 at the top.
        touch(MotionEvent.ACTION_MOVE, 3000f)
        assertEquals(range, list.computeVerticalScrollOffset())
        touch(MotionEvent.ACTION_MOVE, -1000f)
        assertEquals(0, list.computeVerticalScrollOffset())
        touch(MotionEvent.ACTION_UP, -1000f)
    }

    @Test
    fun theNavigationBarInsetsGrowToThePlayerSheetWhileItShows() {
        val main = mainScreen()
        // The handler is built on its own around the activity and called directly with hand-made
        // insets.
        val handler = MainActivityResultHandler(main)
        val bar = Insets.of(5, 0, 7, 48)
        // Both the visible and the visibility-ignoring insets are set, because the result is
        // checked for both.
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.navigationBars(), bar)
            .setInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars(), bar).build()
        val sheet = main.playerBottomSheet
        // The sheet is laid out 120 px tall. While it shows, the bottom inset grows from 48 to
        // 120, and left and right stay at 5 and 7.
        sheet.layout(0, 0, 400, 120)
        fun result(): List<Insets> = handler.onApplyWindowInsets(sheet, insets).let {
            listOf(it.getInsets(WindowInsetsCompat.Type.navigationBars()), it.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()))
        }
        assertEquals(listOf(bar, bar), result())
        sheet.visible = true
        assertEquals(listOf(Insets.of(5, 0, 7, 120), Insets.of(5, 0, 7, 120)), result())
    }

    private fun exitAt(): Long? {
        // Walks the main looper's pending messages through their mMessages and next fields.
        // Returns the due time of the first DelayedActionRunnable whose action is 0, or null if
        // none is queued.
        var message = ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")
        while (message != null) {
            if ((message.callback as? DelayedActionRunnable)?.action == 0) return message.`when`
            message = ReflectionHelpers.getField(message, "next")
        }
        return null
    }

    @Test
    fun theUpdateDialogComesBackOpensTheStorePageAndQuitsAfterADelay() {
        val main = mainScreen()
        val builder = MaterialAlertDialogBuilder(main).setTitle("Update")
        // An empty package name with exitApp false brings the dialog back, but starts no store
        // page and queues no exit.
        UpdateDialogClickListener(builder, UpdateInfo("", openStore = true, exitApp = false), main).onClick(null, 0)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(main).nextStartedActivity)
        assertNull(exitAt())

        // With a package name, the store intent is the market details URI for it, and exitApp
        // queues action 0 to run 1500 ms after the current uptime.
        UpdateDialogClickListener(builder, UpdateInfo("com.example.app", openStore = true, exitApp = true), main).onClick(null, 0)
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.example.app", store.dataString)
        assertEquals(SystemClock.uptimeMillis() + 1500, exitAt())
    }
}
