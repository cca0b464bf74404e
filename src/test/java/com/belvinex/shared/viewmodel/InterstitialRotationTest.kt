/*
 * Drives the main screen's timed interstitials under Robolectric by moving the main looper's
 * clock, so the configured first and cycle intervals pass without real waiting. Report counts at
 * the local backend mark each step: showing, closing, failing and the next round. failOverToGdt
 * makes a CSJ request fail on a screen's InterstitialAdViewModel and returns that model for the
 * GDT checks. statuses gives one network's adStatus values sorted, so arrival order does not
 * matter.
 */
package com.belvinex.shared.viewmodel

import ad.config.model.AdConfigModel
import ad.config.model.InterstitialAdModel
import android.os.Looper
import backend.BackendStandIn
import com.bradelin.gomusic.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Backend
import support.PlaybackServiceRule

/** The main screen's interstitial rotation: CSJ first, GDT as its fallback. */
@RunWith(RobolectricTestRunner::class)
class InterstitialRotationTest {

    @get:Rule
    val playbackService = PlaybackServiceRule()

    private var backend: BackendStandIn? = null

    @After
    fun stop() = Backend.stop(backend)

    private fun mainScreen(configJson: String): MainActivity {
        backend = Backend.start(configJson)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun statuses(adn: String) = backend!!.reports().filter { it["adn"] == adn }.map { it["adStatus"]!! }.sorted()

    /**
     * idleFor runs every task due within the given time, so delayed rounds fire as the clock
     * passes them.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun aCsjRoundIsShownReportedClosedAndReArmedAfterTheInterval() {
        // The first round comes 2000 ms after start, and later rounds come every 60000 ms.
        val main = mainScreen("""{"isEnable":true,"interstitialAd":{"isEnable":true,"csjAdId":"i-1","mainFirstInterval":2000,"mainCycleInterval":60000}}""")
        val model = main.interstitialAdViewModel
        Backend.waitFor("the config") { main.adViewModel.adConfig.value != null }
        assertNull("nothing before the first interval", model.mTTFullScreenVideoAd)
        advance(2000)
        Backend.waitFor("the ad shown") { statuses("csj").size == 2 && backend!!.ecpmReports().size == 1 }
        // A shown round reports statuses 1 and 3 and sends one eCPM report.
        assertEquals(listOf("1", "3"), statuses("csj"))
        val firstRequest = model.adRequestId

        model.mTTFullScreenVideoAd!!.close()
        Backend.waitFor("the close report") { statuses("csj").size == 3 }
        // Closing the ad adds status 5.
        assertEquals(listOf("1", "3", "5"), statuses("csj"))
        advance(59_000)
        // The next round waits the full 60000 ms: at 59000 ms the request id is unchanged, and one
        // more second starts it.
        assertEquals(firstRequest, model.adRequestId)
        advance(1_000)
        Backend.waitFor("the next round") { statuses("csj").size == 5 }
        // Each round uses its own request id, so two rounds give exactly two distinct ids.
        assertEquals(2, backend!!.reports().map { it["requestId"] }.distinct().size)
    }

    private fun failOverToGdt(gdtFull: Boolean, gdtAdId: String?, main: MainActivity = mainScreen("{}")): InterstitialAdViewModel {
        val model = main.interstitialAdViewModel
        // The backend may already hold CSJ reports from an earlier call, so the target is the
        // current count plus one.
        val failures = statuses("csj").size + 1
        model.isMainAd = true
        // A delay of 0 loads at once; the CSJ id given here makes the CSJ request fail, which
        // hands over to GDT with the given id and mode.
        model.delayedLoadAd(main, AdConfigModel(isEnable = true, interstitialAd = InterstitialAdModel(isEnable = true, csjAdId = "", gdtAdId = gdtAdId, gdtFull = gdtFull)), 0)
        Backend.waitFor("the CSJ failure") { statuses("csj").size == failures }
        // Every CSJ report so far has status 2, the fail status.
        assertEquals(List(failures) { "2" }, statuses("csj"))
        return model
    }

    @Test
    fun aCsjErrorFallsBackToGdtInBothModes() {
        val full = failOverToGdt(true, "g-1")
        Backend.waitFor("the GDT ad shown") { statuses("gdt").size == 2 && backend!!.ecpmReports().size == 1 }
        assertEquals(listOf("1", "3"), statuses("gdt"))
        // The mode string follows gdtFull: the full-screen path here, the plain one in the second
        // run.
        assertEquals("full-screen shown full-screen", full.gdtUnifiedInterstitialAD!!.mode)

        // A second screen shares the same backend, so the counts run on from the first: 4 GDT
        // reports and 2 eCPM reports in all.
        val plain = failOverToGdt(false, "g-1", Robolectric.buildActivity(MainActivity::class.java).setup().get())
        Backend.waitFor("the plain GDT ad shown") { statuses("gdt").size == 4 && backend!!.ecpmReports().size == 2 }
        assertEquals("plain shown", plain.gdtUnifiedInterstitialAD!!.mode)
    }

    @Test
    fun gdtNoAdAndRenderFailReportOneFailure() {
        val model = failOverToGdt(true, "")
        // The no-ad answer sends one GDT failure report.
        Backend.waitFor("the GDT failure") { statuses("gdt").size == 1 }
        // A render failure on the same ad must not add a second failure report.
        model.gdtUnifiedInterstitialAD!!.failRender()
        advance(100)
        // Gives any extra report time to reach the backend before the count is checked.
        Thread.sleep(300)
        assertEquals(listOf("2"), statuses("gdt"))
    }

    @Test
    fun withoutAGdtPositionIdNoGdtRequestIsMade() {
        val model = failOverToGdt(true, null)
        advance(100)
        // Without a GDT position id no GDT ad is created and nothing is reported for GDT.
        assertNull(model.gdtUnifiedInterstitialAD)
        assertEquals(emptyList<String>(), statuses("gdt"))
    }
}
