/*
 * Walks the app's activities, starting from the manifest's launch intent. Each activity is built
 * and set up, and then the main looper's clock runs in 100 ms steps while real time passes. This
 * goes on until the activity starts another, 20 seconds go by, or, on the main screen, an ad has
 * been closed. Whether an ad was shown is read from the backend's reports, and the ad object held
 * by the activity's view model is then closed. The main screen's lists and sheet are printed and a
 * song is played; reaching StoreActivity runs its steps and ends the walk. Finally the backend's
 * requests and reports are printed.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.descendants
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.belvinex.shared.subscribe.RestoreFragment
import com.belvinex.shared.subscribe.StoreActivity
import com.belvinex.shared.subscribe.SubscribeFragment
import com.belvinex.shared.viewmodel.SplashAdViewModel
import com.bradelin.gomusic.R
import com.bradelin.gomusic.launcher.LauncherActivity
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.adapters.FolderAdapter
import com.bradelin.gomusic.ui.adapters.ItemAdapter
import com.bradelin.gomusic.ui.fragments.ViewPagerFragment
import com.google.android.material.appbar.MaterialToolbar
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.splash.SplashAD
import java.nio.file.Paths
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.Backend
import support.MediaStoreStandIn
import support.MediaStoreStandIn.song
import support.PlaybackServiceRule

/**
 * Starts the app as a user does (README): the backend stand-in on 127.0.0.1 with the config file
 * `-Dgomusic.config`, then the manifest's launcher activity and each activity it hands over to,
 * the clock running, a shown ad closed as a user would; on the main screen the user plays a song
 * from the player sheet; then what the backend received. Not part of the test run (surefire
 * excludes it). With `-Dgomusic.store`, the user then opens the store.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    /** Android's part for the playback service, which Robolectric neither starts nor binds. */
    @get:Rule
    val playbackService = PlaybackServiceRule()

    /**
     * Set at the start of start(); shownAds reads it during the walk.
     */
    private lateinit var backend: BackendStandIn

    /**
     * Counts the reports with this adType and an adStatus of "3"; a null adn accepts any adn, and
     * otherwise adn must match too.
     */
    private fun shownAds(type: String, adn: String? = null) =
        backend.reports().count { it["adType"] == type && it["adStatus"] == "3" && (adn == null || it["adn"] == adn) }

    @Test
    fun start() {
        backend = BackendStandIn.start(Paths.get(System.getProperty("gomusic.config", "../docs/start-config.json")))
        // Set before the first activity is built, so the property already holds the backend's URL
        // when that activity is built.
        System.setProperty("gomusic.api.url", backend.url())
        println("backend stand-in listening on ${backend.url()}")
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        // the device: two songs in its MediaStore, and the user lets the app read them
        MediaStoreStandIn.install()
        MediaStoreStandIn.songs += listOf(song(1, "Anthem", "Amy", "Day", 2020, "/music/pop/a.mp3", "Pop"), song(2, "Blues", "Bo", "Night", 1999, "/music/rock/b.mp3", "Rock"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // Each pass handles one activity; the walk ends when no next intent is found.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            println("activity shown: ${activity.javaClass.name}")
            // StoreActivity is the last step: its flow runs and the walk stops.
            if (activity is StoreActivity) {
                showStore(activity)
                break
            }
            // Cleared so the wait below picks up only a newly started activity.
            intent = null
            var closed = 0
            // A 20-second wall-clock limit for each activity; a main screen that shows no ad uses
            // all of it, since only a closed ad ends its wait early.
            val end = System.currentTimeMillis() + 20_000
            while (intent == null && System.currentTimeMillis() < end && !(activity is MainActivity && closed > 0)) {
                // Each step gives 100 ms of looper time plus a 20 ms real sleep, so the network
                // threads can answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                // Takes the next started intent off the shadow's queue, so each hand-over is seen
                // once.
                intent = shadowOf(activity).nextStartedActivity
                // Only the launcher's first splash is closed; the !! fails if neither a SplashAD
                // nor a CSJSplashAd was loaded.
                if (activity is LauncherActivity && closed == 0 && shownAds("splash") > 0) {
                    val splash = ViewModelProvider(activity)[SplashAdViewModel::class.java]
                    val ad: Any = splash.gdtSplashAD ?: splash.csjSplashAd!!
                    println("splash shown by ${if (ad is SplashAD) "GDT" else "CSJ"}; the user skips it")
                    if (ad is SplashAD) ad.close() else (ad as CSJSplashAd).close()
                    closed++
                }
                val model = (activity as? MainActivity)?.interstitialAdViewModel
                // Either interstitial type may be loaded; the UnifiedInterstitialAD is checked
                // first.
                val rotation: Any? = model?.gdtUnifiedInterstitialAD ?: model?.mTTFullScreenVideoAd
                // The report must carry adn "gdt" for a UnifiedInterstitialAD and "csj" otherwise.
                if (rotation != null && shownAds("interstitial", if (rotation is UnifiedInterstitialAD) "gdt" else "csj") > 0) {
                    println("interstitial shown by ${if (rotation is UnifiedInterstitialAD) "GDT" else "CSJ"}; the user closes it")
                    if (rotation is UnifiedInterstitialAD) rotation.close() else (rotation as TTFullScreenVideoAd).close()
                    // On the main screen, one close ends the wait at the next check of the loop.
                    closed++
                }
            }
            if (activity is MainActivity) {
                val pager = activity.supportFragmentManager.findFragmentById(R.id.container) as ViewPagerFragment
                val menu = pager.requireView().findViewById<MaterialToolbar>(R.id.topAppBar).menu
                println("main screen menu: ${(0 until menu.size()).map { menu.getItem(it).title }}")
                for ((title, list) in pager.lists) {
                    // A FolderAdapter contributes the titles of its content adapter; any other
                    // list must be an ItemAdapter, or the cast throws.
                    val rows = (list as? FolderAdapter)?.content ?: list as ItemAdapter<*>
                    println("main screen list ${activity.getString(title)}: ${(0 until rows.itemCount).map { rows.titleAt(it) }}")
                }
                val startup = activity.startupController
                println("main screen startup ad chain: ${if (startup.adPending) "an ad loading or shown" else "ended without an ad"}")
                val sheet = activity.playerBottomSheet
                println("player sheet on the main screen: ${if (sheet.visible) "showing" else "hidden, nothing playing"}")
                // The song is played after the printouts, while this activity is still the current
                // one.
                playASong(activity, pager)
            }
            // This replaces any intent the main screen started, so the next pass builds
            // StoreActivity.
            if (activity is MainActivity && System.getProperty("gomusic.store") != null) {
                println("the user opens the store")
                intent = Intent(activity, StoreActivity::class.java)
            }
            // Printed after the wait, so it shows where the launcher handed over, or null if it
            // didn't within the limit.
            if (activity is LauncherActivity) {
                val splash = ViewModelProvider(activity)[SplashAdViewModel::class.java]
                println("launcher splash finished: ${splash.splashAdFinishLiveData.value}; handed over to ${intent?.component?.shortClassName}")
            }
        }
        // Twenty-five rounds of idling and 20 ms sleeps let late reports reach the backend before
        // they are read.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("backend received ${backend.headers().size} requests")
        backend.reports().forEach { println("ad event report: $it") }
        backend.ecpmReports().forEach { println("eCPM report: $it") }
        backend.stop()
    }

    /**
     * currentMediaItem!! throws if the player has no item.
     */
    private fun state(controller: MediaController) = controller.currentMediaItem!!.mediaMetadata.let {
        "${it.title} by ${it.artist}, ${if (controller.playWhenReady) "playing" else "paused"}"
    }

    /** The user taps the first song of the Songs tab, opens the player sheet and taps next, then play/pause. */
    private fun playASong(main: MainActivity, pager: ViewPagerFragment) {
        val sheet = main.playerBottomSheet
        // The controller connects asynchronously, and the row tap needs it.
        Backend.waitFor("the playback service's controller") { sheet.controller != null }
        val controller = sheet.controller!!
        // The RecyclerView of the pager's first list, matched by adapter identity.
        val songs = (pager.requireView() as ViewGroup).descendants.filterIsInstance<RecyclerView>().first { it.adapter === pager.lists[0].second }
        songs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Seek-to-next becomes available only once the two-song list is in the service's player
        // with an item after the current one.
        Backend.waitFor("the list in the service's player") { sheet.visible && controller.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT) }
        println("the user taps the first song; the player sheet shows ${sheet.findViewById<TextView>(R.id.preview_song_name).text} " +
            "by ${sheet.findViewById<TextView>(R.id.preview_artist_name).text}, ${if (controller.playWhenReady) "playing" else "paused"}")
        // The preview is tapped as a user would before the full player's buttons are used.
        sheet.findViewById<View>(R.id.preview_player).performClick()
        sheet.fullPlayer.nextButton.performClick()
        // With two songs and the first current, next moves to index 1.
        Backend.waitFor("the next song") { controller.currentMediaItemIndex == 1 }
        println("the user taps next: ${state(controller)}")
        sheet.fullPlayer.playButton.performClick()
        // The row tap started playback, so this tap is awaited as a pause.
        Backend.waitFor("the pause") { !controller.playWhenReady }
        println("the user taps play/pause: ${state(controller)}")
    }

    /** The store's price, an order placed (not paid), and a restore of that order. */
    private fun showStore(store: StoreActivity) {
        val shop = store.supportFragmentManager.findFragmentById(R.id.container) as SubscribeFragment
        // The price arrives from the backend, so it is awaited.
        Backend.waitFor("the price") { shop.payViewModel().priceInfo.value != null }
        println("store shows: ${shop.viewBinding.priceText.text} ${shop.viewBinding.descriptionText.text}, ${shop.viewBinding.statusText.text}")
        shop.viewBinding.buyButton.performClick()
        Backend.waitFor("the order") { shop.payViewModel().paymentOrder.value != null }
        val order = shop.payViewModel().paymentOrder.value!!
        // The latest toast text before the restore, kept so that the restore's answer can be
        // detected.
        val said = ShadowToast.getTextOfLatestToast()
        println("order ${order.orderSn} placed (${order.payType}); the store says: $said")
        shop.viewBinding.restoreButton.performClick()
        // The restore button swaps the container's fragment, so the swap is awaited before that
        // fragment's views are used.
        Backend.waitFor("the restore screen") { store.supportFragmentManager.findFragmentById(R.id.container) is RestoreFragment }
        val restore = store.supportFragmentManager.findFragmentById(R.id.container) as RestoreFragment
        // The order number just placed is typed into the restore form.
        restore.viewBinding.inputEditText.setText(order.orderSn)
        restore.viewBinding.confirmButton.performClick()
        // Waits for a toast whose text differs from the buy's; a restore answer with the same text
        // would make this wait time out.
        Backend.waitFor("the pay status") { ShadowToast.getTextOfLatestToast() != said }
        println("restoring ${order.orderSn}: ${ShadowToast.getTextOfLatestToast()}")
    }
}
