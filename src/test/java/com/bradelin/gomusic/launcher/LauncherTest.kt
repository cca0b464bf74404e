package com.bradelin.gomusic.launcher

import android.view.KeyEvent
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import backend.BackendStandIn
import com.belvinex.shared.viewmodel.SplashAdViewModel
import com.bradelin.gomusic.GramophoneApplication
import com.bradelin.gomusic.ui.MainActivity
import com.umeng.commonsdk.UMConfigure
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.Backend

/** The app's start: the application, then the launcher handing over to the main screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    /**
     * Stays null in the application test, which never calls launch.
     */
    private var backend: BackendStandIn? = null

    @After
    fun stop() = Backend.stop(backend)

    private fun launch(configJson: String): LauncherActivity {
        backend = Backend.start(configJson)
        return Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    }

    private fun awaitMain(launcher: LauncherActivity) {
        Backend.waitFor("the main screen") { launcher.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    /**
     * Sorting makes the check independent of the order in which reports arrive: csj reports
     * arriving as "3" then "1" read as ["1", "3"]. A report without adStatus throws on the !!.
     */
    private fun statuses(adn: String) = backend!!.reports().filter { it["adn"] == adn }.map { it["adStatus"]!! }.sorted()

    @Test
    fun applicationAppliesTheStoredThemeModeAndPreInitsUmeng() {
        val app = RuntimeEnvironment.getApplication() as GramophoneApplication
        assertTrue(UMConfigure.isPreInitDone())
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Each pair is a stored theme_mode and the night mode that onCreate must apply. "7" gives
        // the same mode as "1". Storing null removes the key, which leads to following the system.
        for ((stored, mode) in listOf("1" to AppCompatDelegate.MODE_NIGHT_YES, "7" to AppCompatDelegate.MODE_NIGHT_YES,
                "2" to AppCompatDelegate.MODE_NIGHT_NO, null to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)) {
            prefs.edit().putString("theme_mode", stored).commit()
            // onCreate is run again by hand because the application was already created before the
            // loop wrote the preference.
            app.onCreate()
            assertEquals("theme_mode $stored", mode, AppCompatDelegate.getDefaultNightMode())
        }
    }

    @Test
    fun withoutASplashTheLauncherHandsOverToTheMainScreen() {
        val launcher = launch("""{"isEnable":true}""")
        awaitMain(launcher)
        assertEquals(emptyList<Map<String, String>>(), backend!!.reports())
    }

    @Test
    fun theSplashIsShownReportedAndThenHandsOver() {
        val launcher = launch("""{"isEnable":true,"splashAd":{"isEnable":true,"csjAdId":"splash-1"}}""")
        val splash = ViewModelProvider(launcher)[SplashAdViewModel::class.java]
        // The reports arrive asynchronously, so the test polls until both csj reports are in
        // before it asserts.
        Backend.waitFor("the splash shown") { statuses("csj").size == 2 }
        assertEquals(listOf("1", "3"), statuses("csj"))
        assertEquals(1, launcher.binding.splashContainer.childCount)
        assertFalse(launcher.isFinishing)

        // Closing the splash held by the view model is what lets the launcher hand over; until
        // then it is not finishing.
        splash.csjSplashAd!!.close()
        awaitMain(launcher)
        Backend.waitFor("the close report") { statuses("csj").size == 3 }
        assertEquals(listOf("1", "3", "5"), statuses("csj"))
    }

    @Test
    fun aCsjFailureIsReportedOnceThenGdtTakesOver() {
        val launcher = launch("""{"isEnable":true,"splashAd":{"isEnable":true,"csjAdId":"","gdtAdId":"gdt-1"}}""")
        val splash = ViewModelProvider(launcher)[SplashAdViewModel::class.java]
        // Waits on all three counts at once. The empty csjAdId yields a single csj report "2", and
        // then gdt shows with two reports and one eCPM report.
        Backend.waitFor("the GDT splash shown") { statuses("gdt").size == 2 && backend!!.ecpmReports().size == 1 && statuses("csj").size == 1 }
        assertEquals(listOf("2"), statuses("csj"))
        assertEquals(listOf("1", "3"), statuses("gdt"))
        // Reporting the csj failure again must not add a second csj report, as the last check
        // shows.
        splash.csjRequestReportFail(null)
        splash.gdtSplashAD!!.close()
        awaitMain(launcher)
        Backend.waitFor("the close report") { statuses("gdt").size == 3 }
        // The pause gives any late csj report time to reach the backend before the count is
        // checked.
        Thread.sleep(200)
        assertEquals(listOf("2"), statuses("csj"))
    }

    @Test
    fun homeAndBackAreConsumed() {
        val launcher = launch("""{"isEnable":true,"splashAd":{"isEnable":true,"csjAdId":"splash-1"}}""")
        // With a splash configured, Back and Home are consumed and return true, while other keys
        // such as volume up return false.
        assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_HOME, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)))
        assertFalse(launcher.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
    }
}
