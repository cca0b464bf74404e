/*
 * Runs the main screen's startup ad chain and AdPlatformLoader's chain handling under Robolectric,
 * and judges each run by the reports and eCPM reports the local backend receives. mainScreen
 * restarts the backend with a config JSON and then builds MainActivity, so the screen reads that
 * config at startup. The reports helper reduces one network's reports to sorted adType:adStatus
 * strings, so the assertions do not depend on arrival order. Each test first waits with
 * Backend.waitFor until the expected report counts are reached, and only then asserts.
 */
package ads.core

import ad.config.model.AdConfigModel
import ad.config.model.InterstitialAdModel
import ads.adapter.baidu.BaiduInterstitialVideoAd
import ads.adapter.gdt.GdtInitState
import ads.adapter.gdt.GdtInterstitialAd
import ads.adapter.gdt.GdtSdkStartListener
import android.os.Looper
import app.ads.AdCallbackHost
import backend.BackendStandIn
import com.belvinex.shared.enums.AdNet
import com.bradelin.gomusic.ui.MainActivity
import com.qq.e.comm.managers.GDTAdSdk
import kotlin.jvm.internal.Ref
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
import support.Backend
import support.PlaybackServiceRule

/** The main screen's startup ad chain over the GDT and Baidu networks. */
@RunWith(RobolectricTestRunner::class)
class AdChainTest {

    @get:Rule
    val playbackService = PlaybackServiceRule()

    /**
     * Null until a test starts a backend; mainScreen and stop both pass it to Backend.stop, so
     * that call takes null on the first mainScreen of a test.
     */
    private var backend: BackendStandIn? = null

    @After
    fun stop() = Backend.stop(backend)

    private fun mainScreen(configJson: String): MainActivity {
        // Stops any backend an earlier call left running before starting one with this config, so
        // a screen never sees a previous config.
        Backend.stop(backend)
        backend = Backend.start(configJson)
        // setup() takes the activity through create, start and resume, so its startup code runs
        // inside this call.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** "adType:adStatus" of each report of a network, sorted. */
    private fun reports(adn: String) = backend!!.reports().filter { it["adn"] == adn }.map { "${it["adType"]}:${it["adStatus"]}" }.sorted()

    @Test
    fun theMainScreenRunsTheChainOfTheNetworksTheBackendNames() {
        // Baidu gets an app id and an interstitial id, and the backend orders the interstitial
        // chain BAIDU then GDT.
        val main = mainScreen("""{"isEnable":true,"baiduAppId":"bd-1","interstitialAd":{"isEnable":true,"gdtAdId":"g-1","baiduAdId":"b-1"},
            "adPrioritySort":{"adType":"interstitial","platforms":["BAIDU","GDT"]}}""")
        // GDT has no app id, so its SDK does not start and the chain skips it; Baidu's express
        // interstitial loads and shows.
        Backend.waitFor("the Baidu interstitial") { reports("baidu").size == 2 && backend!!.ecpmReports().size == 1 }
        // One shown ad yields two Baidu reports, with statuses 1 and 3, and one eCPM report naming
        // baidu as its sdkName; GDT reports nothing.
        assertEquals(listOf("interstitial:1", "interstitial:3"), reports("baidu"))
        assertEquals(emptyList<String>(), reports("gdt"))
        assertTrue(backend!!.ecpmReports()[0].contains("\"sdkName\":\"baidu\""))
        // The startup controller still has an ad pending while the shown ad is open.
        assertTrue(main.startupController.adPending)
    }

    @Test
    fun aChainSkipsAnUninitialisedPlatformAndMovesOnFromAFailedOne() {
        // The empty config leaves both SDKs without an app id; setup then runs again with a config
        // whose only id is the GDT interstitial g-0.
        val main = mainScreen("{}")
        // No app ids: GDT's SDK does not start, Baidu's has none to load with.
        AdPlatformLoader.setup(main, AdConfigModel(interstitialAd = InterstitialAdModel(gdtAdId = "g-0")))
        // Drains the main looper so that work posted by setup has run before the chain is built.
        shadowOf(Looper.getMainLooper()).idle()
        val gdt = GdtInterstitialAd("g-1", false)
        // The chain is the loader's first platform, then a Baidu entry and a GDT entry whose first
        // lambda returns true and whose second returns a fixed ad; gdt is kept so its ad can be
        // closed later.
        val chain = listOf(AdPlatformLoader.allPlatforms[0], AdPlatform(AdNet.BAIDU, { true }, { BaiduInterstitialVideoAd("b-1") }),
            AdPlatform(AdNet.GDT, { true }, { gdt }))
        var exhausted = 0
        // The last lambda counts how often the chain runs out of platforms.
        AdPlatformLoader.tryInterstitial(Ref.IntRef(), chain, main, "r-1", AdCallbackHost(main, 13)) { exhausted++ }
        Backend.waitFor("the GDT interstitial") { reports("gdt").size == 2 && backend!!.ecpmReports().size == 1 }
        // Baidu, without an app id, fails once with status 2 and the chain moves on to the GDT
        // entry.
        assertEquals(listOf("interstitial:2"), reports("baidu"))
        assertEquals(listOf("interstitial:1", "interstitial:3"), reports("gdt"))
        // Every report in this run carries the request id passed to tryInterstitial.
        assertEquals(setOf("r-1"), backend!!.reports().map { it["requestId"] }.toSet())
        // No report carries g-0, so the first platform, set up with that id, is passed over
        // without reporting.
        assertFalse(backend!!.reports().any { it["adId"] == "g-0" })
        // Closing the shown GDT ad adds a third GDT report and does not count as the chain running
        // out.
        gdt.interstitialAd!!.close()
        Backend.waitFor("the close") { reports("gdt").size == 3 }
        assertEquals(0, exhausted)

        // With no platform left, the caller's fallback runs once.
        AdPlatformLoader.tryInterstitial(Ref.IntRef(), chain.take(2), main, "r-2", AdCallbackHost(main, 13)) { exhausted++ }
        // With only the skipped platform and Baidu, Baidu's second failure ends the chain, so the
        // fallback runs and exhausted becomes 1.
        Backend.waitFor("the second Baidu failure") { reports("baidu").size == 2 }
        assertEquals(1, exhausted)
    }

    @Test
    fun aRewardVideoStartupAdRunsTheRewardChain() {
        val main = mainScreen("""{"isEnable":true,"baiduAppId":"bd-1","rewardVideoAd":{"isEnable":true,"baiduAdId":"v-1"},
            "adPrioritySort":{"adType":"reward_video","platforms":["BAIDU"]}}""")
        Backend.waitFor("the reward video") { reports("baidu").size == 2 && backend!!.ecpmReports().size == 1 }
        // The reward chain reports with the reward_video adType and the same statuses 1 and 3, and
        // its eCPM report gives reward_video as ritType.
        assertEquals(listOf("reward_video:1", "reward_video:3"), reports("baidu"))
        assertTrue(backend!!.ecpmReports()[0].contains("\"ritType\":\"reward_video\""))
        assertTrue(main.startupController.adPending)
    }

    @Test
    fun withoutAnEligibleAdTheStartupCompletesWithFalse() {
        // The interstitial disabled; no priority sort at the backend, so the defaults are used.
        val disabled = mainScreen("""{"isEnable":true,"baiduAppId":"bd-1","interstitialAd":{"isEnable":false,"baiduAdId":"b-1"}}""")
        // adShown stays null until the startup completes, so waiting for a non-null value waits
        // for completion.
        Backend.waitFor("the startup") { disabled.startupController.adShown != null }
        assertEquals(false, disabled.startupController.adShown)
    }

    @Test
    fun theGdtStartListenerMarksTheSdkReadyOrNot() {
        val calls = mutableListOf<String>()
        // The state is shared with the listener, which sets ready from each start result.
        val state = GdtInitState()
        // The first lambda records the init callback; the second records network, result, code and
        // message as one string.
        val listener = GdtSdkStartListener(state, { calls += "init" }) { network, result, code, message -> calls += "$network $result $code $message" }
        GDTAdSdk.initWithoutStart(RuntimeEnvironment.getApplication(), "1101152570")
        GDTAdSdk.start(listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(state.ready)
        // A second start that fails sets ready back to false, so the state follows the latest
        // result and does not stay ready once set.
        GDTAdSdk.initWithoutStart(RuntimeEnvironment.getApplication(), "")
        GDTAdSdk.start(listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(state.ready)
        // Each start calls init first and then the result callback; a success carries code 0 and a
        // null message.
        assertEquals(listOf("init", "GDT SUCCESS 0 null", "init", "GDT FAILURE 0 app id is empty"), calls)
    }

    @Test
    fun platformsAreSelectedByKnownNamesInTheAppsOrder() {
        AdPlatformLoader.setup(RuntimeEnvironment.getApplication(), AdConfigModel())
        fun selected(names: List<String>?) = AdPlatformLoader.selectPlatforms(names).map { it.info().name }
        // Output is always in the app's order, GDT before BAIDU, whatever order the backend gives,
        // and unknown names such as KS are dropped.
        assertEquals(listOf("GDT", "BAIDU"), selected(listOf("BAIDU", "GDT")))
        assertEquals(listOf("BAIDU"), selected(listOf("KS", "BAIDU")))
        // A list with no known name in matching case falls back to every platform, as null does;
        // CSJ alone gives an empty chain.
        assertEquals(listOf("GDT", "BAIDU"), selected(listOf("baidu", "KS")))
        assertEquals(listOf("GDT", "BAIDU"), selected(null))
        assertEquals(emptyList<String>(), selected(listOf("CSJ")))
    }
}
