/*
 * Drives the main screen's player sheet under Robolectric. Each test starts BackendStandIn and
 * builds MainActivity through mainScreen, then waits for the sheet's controller of the playback
 * service that PlaybackServiceRule creates. It then taps or sets the sheet's views and checks the
 * controller's state or the views themselves. Waits go through Backend.waitFor, which idles the
 * main looper while other threads answer; idle instead advances the looper's clock by a fixed
 * amount for layouts and animations. The After hook stops the backend and clears its URL property,
 * so each test gets a fresh backend.
 */
package com.bradelin.gomusic.ui.components

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.ImageDecoder
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.descendants
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.bradelin.gomusic.R
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.fragments.DetailDialogFragment
import com.bradelin.gomusic.ui.fragments.ViewPagerFragment
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sheet.ThemeColorApplier
import support.Backend
import support.MediaStoreStandIn
import support.PlaybackServiceRule

/** The player sheet on the main screen, driven by the main screen's controller of the app's playback service. */
@RunWith(RobolectricTestRunner::class)
class PlayerSheetTest {

    /**
     * A new rule for each test: the service is created before the test and destroyed after it.
     */
    @get:Rule
    val playbackService = PlaybackServiceRule()

    /**
     * Null until mainScreen runs; Backend.stop accepts null, so the After hook works even when no
     * backend was started.
     */
    private var backend: BackendStandIn? = null

    @After
    fun stop() = Backend.stop(backend)

    /**
     * The backend starts with an empty JSON object as its config, and it starts first, so
     * gomusic.api.url already holds its URL when setup() takes MainActivity through create, start
     * and resume.
     */
    private fun mainScreen(): MainActivity {
        backend = Backend.start("{}")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun item(id: String, artwork: Uri? = null) = MediaItem.Builder().setMediaId(id).setUri("file:///$id.mp3")
        .setMediaMetadata(MediaMetadata.Builder().setTitle("title $id").setArtist("artist $id").setArtworkUri(artwork).build()).build()

    /** The main screen's controller, once connected, with the items set in the service's player. */
    private fun controller(main: MainActivity, vararg items: MediaItem): MediaController {
        // The controller connects asynchronously after the activity's setup, so it is awaited
        // before use.
        Backend.waitFor("the controller") { main.playerBottomSheet.controller != null }
        val controller = main.playerBottomSheet.controller!!.apply { setMediaItems(items.toList()) }
        // COMMAND_SEEK_TO_NEXT becomes available only once the items have reached the controller
        // and one follows the current item, so this wait needs at least two items; each caller
        // passes two or three.
        Backend.waitFor("the items in the player") { controller.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT) }
        return controller
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then; with the default
     * 0, only what is already due runs.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun cover(color: Int): Uri {
        // A new temp file on each call, so two covers never share a path.
        val file = File.createTempFile("cover", ".png")
        // An 8×8 PNG in one colour; TYPE_INT_RGB keeps only the low 24 bits, so 0xff0000 gives
        // pure red.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply { for (x in 0..7) for (y in 0..7) setRGB(x, y, color) }, "png", file)
        // Robolectric's native runtime fills its JNI class table on first use through one JNIEnv shared by
        // all threads: two cover loads doing it at once abort the JVM. Decode once here, on one thread, first.
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(file))
        return Uri.fromFile(file)
    }

    @Test
    fun aTapOnASongRowPlaysItsListFromItAndALongPressOpensItsDetails() {
        // install empties the songs, playlists and selections left from earlier runs and registers
        // the provider, so the songs are added after it.
        MediaStoreStandIn.install()
        MediaStoreStandIn.songs += listOf(MediaStoreStandIn.song(1, "Anthem", "Amy", "Day", 2020, "/music/a.mp3", "Pop"),
            MediaStoreStandIn.song(2, "Blues", "Bo", "Night", 1999, "/music/b.mp3", "Rock"))
        // Granted before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val main = mainScreen()
        val sheet = main.playerBottomSheet
        // Both the controller and the two library songs are awaited, because the row tap below
        // needs a filled list.
        Backend.waitFor("the controller and the songs") { sheet.controller != null && main.libraryViewModel.mediaItemList.value!!.size == 2 }
        assertFalse("hidden while nothing plays", sheet.visible)
        val pager = main.supportFragmentManager.findFragmentById(R.id.container) as ViewPagerFragment
        // The pager holds several RecyclerViews; the one wanted is the view whose adapter is the
        // very adapter of pager.lists[0], compared by identity.
        val songs = (pager.requireView() as android.view.ViewGroup).descendants.filterIsInstance<RecyclerView>().first { it.adapter === pager.lists[0].second }
        // Lets the list lay out, so findViewHolderForAdapterPosition finds the row instead of
        // returning null.
        idle()
        songs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Backend.waitFor("the song in the sheet") { sheet.visible && sheet.findViewById<TextView>(R.id.preview_song_name).text.toString() == "Blues" }
        assertEquals("Bo", sheet.fullPlayer.subtitleTextView.text.toString())
        val controller = sheet.controller!!
        // The whole list goes to the player in list order, Anthem then Blues, and play starts from
        // the tapped row at index 1.
        assertEquals(listOf("Anthem", "Blues"), (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it).mediaMetadata.title.toString() })
        assertEquals(1, controller.currentMediaItemIndex)
        assertTrue(controller.playWhenReady)

        // A long press on Anthem swaps DetailDialogFragment into the container and leaves playback
        // on Blues.
        songs.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is DetailDialogFragment)
        assertEquals(1, controller.currentMediaItemIndex)
    }

    @Test
    fun eachControlTypeTakesItsRoute() {
        val main = mainScreen()
        val sheet = main.playerBottomSheet
        // Three items, so next and previous each have a neighbour.
        val player = controller(main, item("a"), item("b"), item("c"))
        val full = sheet.fullPlayer
        // Each wait below ends only when the controller reports the new state, so every tap is
        // checked through the player, not through the button.
        full.playButton.performClick()
        Backend.waitFor("play") { player.playWhenReady }
        full.nextButton.performClick()
        Backend.waitFor("next") { player.currentMediaItemIndex == 1 }
        full.previousButton.performClick()
        Backend.waitFor("previous") { player.currentMediaItemIndex == 0 }
        // Starting from the fresh player's mode, a single tap is expected to give REPEAT_MODE_ONE.
        full.repeatButton.performClick()
        Backend.waitFor("repeat") { player.repeatMode == Player.REPEAT_MODE_ONE }
        assertTrue(full.repeatButton.isChecked)
        full.playlistButton.performClick()
        assertEquals(View.VISIBLE, full.playlistView.visibility)
        // The playlist pairs each item with its index in the player: a, b and c at 0, 1 and 2.
        assertEquals(listOf(0, 1, 2), full.listAdapter.playlist.map { it.first })
        full.getBottomSheetLyricButton().performClick()
        // 200 ms of clock lets the lyrics view reach full opacity before its alpha is read.
        idle(200)
        assertEquals(View.VISIBLE, full.lyricsView.visibility)
        assertEquals(1f, full.lyricsView.alpha)
        // The sheet is expanded first, so the collapse after slide_down is a real change.
        sheet.expanded = true
        full.findViewById<View>(R.id.slide_down).performClick()
        assertFalse("slide down collapses the sheet", sheet.expanded)

        // The shuffle state is set straight on the button instead of through a click, and it must
        // still reach the player.
        full.shuffleButton.isChecked = true
        Backend.waitFor("shuffle") { player.shuffleModeEnabled }
    }

    /**
     * A screen 1280dp tall, so all three playlist rows are laid out at once and each has a view
     * holder.
     */
    @Test
    @Config(qualifiers = "h1280dp")
    fun playlistEntriesRemoveAndSeekThroughTheControllerWhenThereIsOne() {
        val main = mainScreen()
        val sheet = main.playerBottomSheet
        val player = controller(main, item("a"), item("b"), item("c"))
        val full = sheet.fullPlayer
        sheet.expanded = true
        full.playlistButton.performClick()
        // 100 ms lets the opened playlist lay out its rows.
        idle(100)
        // Tapping row 1, item b, seeks the player to index 1.
        full.playlistView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Backend.waitFor("the seek") { player.currentMediaItemIndex == 1 }
        // The holder of row 2, item c, is kept before the removal so it can be tapped while it
        // still shows its old place.
        val last = full.playlistView.findViewHolderForAdapterPosition(2)!!
        (full.playlistView.findViewHolderForAdapterPosition(0) as FullBottomSheet.PlaylistCardAdapter.ViewHolder).removeButton.performClick()
        // A later entry tapped at once seeks to where its item now stands in the player.
        last.itemView.performClick()
        // Worked through: removing a leaves b at 0 and c at 1, so the tap on c's old row 2 has to
        // seek to 1.
        Backend.waitFor("the removal and the seek") { player.mediaItemCount == 2 && player.currentMediaItem?.mediaId == "c" }
        // The list follows the player, so each entry keeps the index it has there.
        Backend.waitFor("the list refilled") { full.listAdapter.playlist.map { "${it.first}${it.second.mediaId}" } == listOf("0b", "1c") }

        // Without a controller only the list changes.
        sheet.controller = null
        // Lets the sheet react to losing its controller before the list is changed by hand.
        idle()
        // Index 7 matches no index in the player, which shows that entries keep their stored
        // numbers when nothing renumbers them.
        full.listAdapter.playlist.add(kotlin.Pair(7, item("d")))
        full.listAdapter.notifyDataSetChanged()
        // The sheet is set visible before its rows are looked up.
        sheet.isVisible = true
        idle(100)
        // Tapping d has no player to seek, as the later checks on the player confirm.
        full.playlistView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        (full.playlistView.findViewHolderForAdapterPosition(0) as FullBottomSheet.PlaylistCardAdapter.ViewHolder).removeButton.performClick()
        // Removing 0b changes only the list; 1c and 7d keep their numbers because no player
        // refills it.
        assertEquals(listOf("1c", "7d"), full.listAdapter.playlist.map { "${it.first}${it.second.mediaId}" })
        idle()
        // The service's player, still reached through the kept MediaController, is unchanged: b
        // and c, with c current.
        assertEquals(2, player.mediaItemCount)
        assertEquals(1, player.currentMediaItemIndex)
    }

    /**
     * Native graphics mode, so ImageDecoder really decodes the PNG covers.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLoadedCoverIsShownAndColoursTheSheetAndAFailedOneClearsIt() {
        val main = mainScreen()
        val sheet = main.playerBottomSheet
        val full = sheet.fullPlayer
        // The background before any cover, used to detect when content colours are applied.
        val background = (full.background as ColorDrawable).color
        // The artwork of b points at a file that doesn't exist, so its load fails.
        controller(main, item("a", cover(0xff0000)), item("b", Uri.parse("file:///missing.png")))
        // Both the collapsed sheet's cover and the full player's cover must load.
        Backend.waitFor("the covers") { sheet.cover.drawable != null && full.coverView.drawable != null }
        Backend.waitFor("the content colours") { (full.background as ColorDrawable).color != background }
        // A second of clock lets the colours settle before they are read.
        idle(1000)
        val applied = (full.background as ColorDrawable).color
        // The play button and the slider thumb get the same tint, and the subtitle shares its
        // colour with the playlist's artist text.
        assertEquals(full.slider.thumbTintList.defaultColor, full.playButton.backgroundTintList!!.defaultColor)
        assertEquals(full.listAdapter.artistColor, full.subtitleTextView.currentTextColor)

        // Moving to b, whose cover can't load, clears both image views.
        sheet.controller!!.seekToNext()
        Backend.waitFor("the covers cleared") { sheet.cover.drawable == null && full.coverView.drawable == null }

        // With content colours off, a loaded cover leaves the colours as they are.
        full.prefs.edit { putBoolean("content_based_color", false) }
        sheet.controller!!.seekToPrevious()
        Backend.waitFor("the cover again") { full.coverView.drawable != null }
        idle(1000)
        // The background still holds the colour applied from the first load of a's cover.
        assertEquals(applied, (full.background as ColorDrawable).color)
    }

    @Test
    fun theColourApplierSetsEachView() {
        val full = mainScreen().playerBottomSheet.fullPlayer
        val tint = ColorStateList.valueOf(11)
        val tintAlt = ColorStateList.valueOf(12)
        // Each argument gets a small distinct number, so every assertion shows which argument
        // reached which view.
        val applier = ThemeColorApplier(full, 1, 2, 3, 4, 5, tint, tintAlt, 6, null)
        // Checked first, so colour 1 on the title afterwards is a change made by the applier.
        assertFalse(full.titleTextView.currentTextColor == 1)
        // Called directly with Unit, so the views are set on this thread before the checks, with
        // no dispatcher involved.
        applier.invokeSuspend(Unit)
        assertEquals(1, full.titleTextView.currentTextColor)
        assertEquals(2, full.subtitleTextView.currentTextColor)
        assertEquals(3, full.playerCard.cardBackgroundColor.defaultColor)
        assertEquals(listOf(4, 2, 5), full.listAdapter.let { listOf(it.titleColor, it.artistColor, it.removeTint) })
        for (button in listOf(full.previousButton, full.nextButton, full.getBottomSheetLyricButton(), full.shuffleButton, full.playlistButton, full.queueButton)) {
            assertEquals(1, button.iconTint!!.defaultColor)
        }
        assertEquals(tint, full.repeatButton.iconTint)
        assertEquals(tint, full.favoriteButton.iconTint)
        assertEquals(tintAlt, full.timerButton.iconTint)
        assertEquals(6, full.positionTextView.currentTextColor)
        assertEquals(6, full.durationTextView.currentTextColor)
    }
}
