package com.bradelin.gomusic.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.audiofx.AudioEffect
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.belvinex.shared.subscribe.StoreActivity
import com.bradelin.gomusic.R
import com.bradelin.gomusic.ui.adapters.ItemAdapter
import com.bradelin.gomusic.ui.fragments.ArtistSubFragment
import com.bradelin.gomusic.ui.fragments.DetailDialogFragment
import com.bradelin.gomusic.ui.fragments.GeneralSubFragment
import com.bradelin.gomusic.ui.fragments.SearchFragment
import com.bradelin.gomusic.ui.fragments.ViewPagerFragment
import com.bradelin.gomusic.ui.fragments.settings.BlacklistSettingsFragment
import com.bradelin.gomusic.ui.fragments.settings.MainSettingsFragment
import com.google.android.material.appbar.MaterialToolbar
import com.tapadoo.alerter.Alert
import java.time.Duration
import model.SongGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import support.Backend
import support.MediaStoreStandIn
import support.PlaybackServiceRule
import viewpager.ViewPagerMenuListener

/** The main screen: its lists' fragment, the toolbar menu, the sub screens, and the storage permission prompt. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @get:Rule
    val playbackService = PlaybackServiceRule()

    private var backend: BackendStandIn? = null

    @After
    fun stop() = Backend.stop(backend)

    /**
     * The single song sits in /music/a, the folder that the blacklist row records later.
     */
    private fun mainScreen(granted: Boolean): MainActivity {
        backend = Backend.start("""{"isEnable":false}""")
        MediaStoreStandIn.install()
        MediaStoreStandIn.songs += MediaStoreStandIn.song(1, "Song", "Artist", "Album", 2020, "/music/a/song.mp3", "Rock")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        if (granted) app.grantPermissions(Manifest.permission.READ_MEDIA_AUDIO) else app.denyPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.pager() = supportFragmentManager.findFragmentById(R.id.container) as ViewPagerFragment

    /**
     * Fires the menu item as if tapped, then idles the main looper so whatever it opens is in
     * place before the caller checks.
     */
    private fun MainActivity.click(id: Int) {
        pager().requireView().findViewById<MaterialToolbar>(R.id.topAppBar).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The fragment filling the container: the pager, or a sub screen opened over it.
     */
    private fun MainActivity.top() = supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun eachMenuItemDoesItsJobAndAnUnknownOneThrows() {
        val main = mainScreen(granted = true)
        val toolbar = main.pager().requireView().findViewById<MaterialToolbar>(R.id.topAppBar)
        assertEquals(listOf("Search", "Equalizer", "Store", "Settings", "Reload library"), (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it).title.toString() })

        // The first equalizer tap starts the system effect panel for a result. Once
        // checkActivities makes unresolvable intents fail, the second tap shows the error toast
        // instead.
        main.click(R.id.action_equalizer)
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, shadowOf(main).nextStartedActivityForResult.intent.action)
        shadowOf(main.application).checkActivities(true)
        main.click(R.id.action_equalizer)
        assertEquals(main.getString(R.string.error_music_eq), ShadowToast.getTextOfLatestToast())

        main.click(R.id.action_store)
        assertEquals(StoreActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Waits for the first load, then empties the list by hand so that finding the single song
        // afterwards proves the reload ran.
        Backend.waitFor("the library") { main.libraryViewModel.mediaItemList.value!!.isNotEmpty() }
        main.libraryViewModel.mediaItemList.value = emptyList()
        main.click(R.id.action_select_library)
        // The reload ends with a snackbar that reports the count, so the appearance of its text
        // view marks completion.
        Backend.waitFor("the reload") { main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(1, main.libraryViewModel.mediaItemList.value!!.size)
        assertEquals("Library reloaded: 1 songs", main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // Tapping the snackbar's action dismisses it; idling for a second lets the dismissal
        // finish before the view is looked up.
        main.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull("the snackbar's action dismissed it", main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))

        // A menu item ID the listener does not know makes onMenuItemClick throw
        // IllegalStateException.
        val unknown = main.pager().requireView().findViewById<MaterialToolbar>(R.id.topAppBar).menu.add(0, View.generateViewId(), 0, "other")
        assertThrows(IllegalStateException::class.java) { ViewPagerMenuListener(main.pager()).onMenuItemClick(unknown) }
    }

    /** Taps the back button of the sub screen on top, which must be of the [expected] class. */
    private fun MainActivity.back(expected: Class<*>) {
        shadowOf(Looper.getMainLooper()).idle()
        // The back arrow is taken to be the toolbar's only ImageButton child; single fails if
        // there is none or more than one.
        val toolbar = top()!!.also { assertEquals(expected, it.javaClass) }.requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Idles first so the list can bind its rows. If the row at position is not laid out, the view
     * holder is null and the !! throws.
     */
    private fun MainActivity.row(position: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        return top()!!.requireView().findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun eachSubScreensBackButtonReturnsToTheScreenBelowAndABlacklistRowRecordsItsFolder() {
        val main = mainScreen(granted = true)
        Backend.waitFor("the library") { main.libraryViewModel.mediaItemList.value!!.isNotEmpty() }
        main.click(R.id.action_search)
        main.back(SearchFragment::class.java)
        assertTrue(main.top() is ViewPagerFragment)

        // In settings, row 1 opens the blacklist screen, and its row 0 records the song's folder
        // /music/a in folderFilter.
        main.click(R.id.action_app_settings)
        main.row(1).performClick()
        main.row(0).performClick()
        assertEquals(setOf("/music/a"), PreferenceManager.getDefaultSharedPreferences(main).getStringSet("folderFilter", null))
        main.back(BlacklistSettingsFragment::class.java)
        main.back(MainSettingsFragment::class.java)
        assertTrue(main.top() is ViewPagerFragment)

        // Clicks the first group of a main tab. Tab 1 opens a GeneralSubFragment, where a long
        // press on a song row opens DetailDialogFragment, and tab 2 opens an ArtistSubFragment.
        @Suppress("UNCHECKED_CAST")
        fun open(tab: Int) = (main.pager().lists[tab].second as ItemAdapter<SongGroup>).run { onClick(items[0]) }
        open(1)
        main.row(0).performLongClick()
        main.back(DetailDialogFragment::class.java)
        main.back(GeneralSubFragment::class.java)
        open(2)
        main.back(ArtistSubFragment::class.java)
        assertTrue(main.top() is ViewPagerFragment)
    }

    @Test
    fun withoutAccessThePromptAsksForTheLevelsPermissionsAndShowsTheAlert() {
        val main = mainScreen(granted = false)
        val fragment = main.pager()
        // With access denied, the prompt shows from the start.
        assertEquals(View.VISIBLE, fragment.permissionLayout.visibility)
        // API 29 asks for read and write storage, API 30 for read only, and API 33 for
        // READ_MEDIA_AUDIO.
        for ((level, expected) in listOf(29 to listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                30 to listOf(Manifest.permission.READ_EXTERNAL_STORAGE), 33 to listOf(Manifest.permission.READ_MEDIA_AUDIO))) {
            atApiLevel(level) { fragment.requireView().findViewById<View>(R.id.grant_permission).performClick() }
            assertEquals("API $level", expected, shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        }
        // Each of the three taps adds its own Alert to the decor view, and the newest one carries
        // the message and sub_message strings.
        shadowOf(Looper.getMainLooper()).idle()
        val decor = main.window.decorView as android.view.ViewGroup
        val alerts = (0 until decor.childCount).map(decor::getChildAt).filterIsInstance<Alert>()
        assertEquals(3, alerts.size)
        assertEquals(main.getString(R.string.message), alerts.last().findViewById<AppCompatTextView>(R.id.tvTitle).text.toString())
        assertEquals(main.getString(R.string.sub_message), alerts.last().findViewById<AppCompatTextView>(R.id.tvText).text.toString())
    }

    /** Runs [block] as on API [level], then goes back to 35. */
    private fun atApiLevel(level: Int, block: () -> Unit) {
        // SDK_INT is a final static field, so it is written through reflection; the finally block
        // restores it even when block throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)
        try {
            block()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    /**
     * Taps the prompt's grant button, then answers the request it raised with every permission
     * granted or every permission denied.
     */
    private fun answer(main: MainActivity, grant: Boolean) {
        main.pager().requireView().findViewById<View>(R.id.grant_permission).performClick()
        answerRequest(main) { grant }
    }

    /** Answers the newest permission request, granting the permissions that [granted] names. */
    private fun answerRequest(main: MainActivity, granted: (String) -> Boolean) {
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(main).lastRequestedPermission
        // Granting through the shadow application first makes later permission checks agree with
        // the results delivered below. In those results, each index holds GRANTED or DENIED for
        // the permission named at the same index.
        shadowOf(main.application).grantPermissions(*request.requestedPermissions.filter(granted).toTypedArray())
        // as the system answers: through the activity's result dispatch for permission requests
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) {
                    if (granted(request.requestedPermissions[it])) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun grantingTheAccessHidesThePromptAndLoadsTheLibrary() {
        val main = mainScreen(granted = false)
        // Before any grant, the library list is empty rather than null.
        assertEquals(emptyList<Any>(), main.libraryViewModel.mediaItemList.value)
        answer(main, grant = true)
        assertEquals(View.GONE, main.pager().permissionLayout.visibility)
        // Granting hides the prompt layout and removes its alert, and then the library loads the
        // one song.
        assertTrue("the prompt alert is gone", (0 until (main.window.decorView as android.view.ViewGroup).childCount)
            .none { (main.window.decorView as android.view.ViewGroup).getChildAt(it) is Alert })
        Backend.waitFor("the library") { main.libraryViewModel.mediaItemList.value!!.isNotEmpty() }
        assertEquals("Song", main.libraryViewModel.mediaItemList.value!![0].mediaMetadata.title)
    }

    @Test
    fun aDenialTheSystemWillNotAskAgainShowsTheDialogOtherwiseNone() {
        val main = mainScreen(granted = false)
        // While a rationale is still reported, the system would ask again, so a denial brings no
        // dialog.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO, true)
        answer(main, grant = false)
        assertNull(ShadowDialog.getLatestDialog())
        // Read granted beside a write the system will ask for again: no dialog either.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        atApiLevel(29) { main.pager().requireView().findViewById<View>(R.id.grant_permission).performClick() }
        answerRequest(main) { it == Manifest.permission.READ_EXTERNAL_STORAGE }
        assertNull(ShadowDialog.getLatestDialog())

        // With no rationale after a denial, the system will not ask again. The storage dialog
        // shows, the prompt stays visible and the library stays empty.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO, false)
        answer(main, grant = false)
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.message_storage), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(View.VISIBLE, main.pager().permissionLayout.visibility)
        assertFalse(main.libraryViewModel.mediaItemList.value!!.isNotEmpty())
    }

    @Test
    fun theImagesAccessExplainsOnlyADenialTheSystemWillNotAskAgain() {
        // Row 0 of settings, then row 0 of the screen it opens, raises the images permission
        // request that answerRequest answers below.
        val main = mainScreen(granted = true)
        main.click(R.id.action_app_settings)
        main.row(0).performClick()
        main.row(0).performClick()
        // Images granted, partial access denied once: the system asks again, so no dialog.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, true)
        answerRequest(main) { it == Manifest.permission.READ_MEDIA_IMAGES }
        assertNull(ShadowDialog.getLatestDialog())

        // Denying everything this time leaves READ_MEDIA_IMAGES, whose rationale was never set, as
        // a denial the system will not ask again, so the denied dialog shows.
        main.row(0).performClick()
        answerRequest(main) { false }
        assertEquals(main.getString(R.string.dialog_permission_denied_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
