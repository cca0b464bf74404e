package com.bradelin.gomusic.ui

import ad.config.model.AdConfigModel
import ads.core.AdPlatformLoader
import android.Manifest
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.display.DisplayCutoutHelper
import app.service.PlaybackService
import app.viewmodel.DelayedActionRunnable
import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.HiltActivity
import mainui.StartupAdChain
import com.bradelin.gomusic.logic.ui.LibraryViewModel
import com.bradelin.gomusic.ui.components.PlayerBottomSheet
import com.bradelin.gomusic.ui.fragments.ViewPagerFragment
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.launch
import mainui.ActivityFactoryProvider
import mainui.ChoreographerFrameHandler
import mainui.LibraryInitCoroutine
import mainui.MainActivityResultHandler
import mainui.ViewModelStoreProvider

/**
 * The main screen: the library's lists ([ViewPagerFragment]) and the screens opened over them.
 */
@Suppress("UNCHECKED_CAST")
class MainActivity : HiltActivity() {

    val adViewModel: AdViewModel by ViewModelLazy(AdViewModel::class, ViewModelStoreProvider(this, 0) as () -> ViewModelStore,
        ActivityFactoryProvider(this), ViewModelStoreProvider(this, 1) as () -> CreationExtras)

    val interstitialAdViewModel: InterstitialAdViewModel by ViewModelLazy(InterstitialAdViewModel::class, ViewModelStoreProvider(this, 2) as () -> ViewModelStore,
        ActivityFactoryProvider(this), ViewModelStoreProvider(this, 3) as () -> CreationExtras)

    val libraryViewModel: LibraryViewModel by ViewModelLazy(LibraryViewModel::class, ViewModelStoreProvider(this, 4) as () -> ViewModelStore,
        ActivityFactoryProvider(this), ViewModelStoreProvider(this, 5) as () -> CreationExtras)

    val handler = Handler(Looper.getMainLooper())

    /** Set once the screen has reported itself fully drawn. */
    @JvmField
    var fullyDrawnReported = false

    val playerBottomSheet: PlayerBottomSheet by lazy { findViewById(R.id.player_layout) }

    /**
     * Registered as a field, before the activity is started, as registerForActivityResult
     * requires.
     */
    val equalizerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityResultHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        adViewModel.adConfig.observe(this) { startInterstitialRotation(it) }
        // Without force, a config the view model already holds, for example after recreation, is
        // not asked for again.
        adViewModel.refreshAds(false)
        joinAdChain()
        // The cutout mode exists from API 28 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) window.attributes = window.attributes.also(DisplayCutoutHelper::setCutoutShortEdges)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.container), MainActivityResultHandler(this))
        // Only on first creation, because the fragment manager restores ViewPagerFragment after
        // recreation.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, ViewPagerFragment()).commit()
        // The first frame of the loaded library ends the start; without access there is nothing to load.
        if (canReloadLibrary()) reloadLibrary { Choreographer.getInstance().postFrameCallback(ChoreographerFrameHandler(this)) }
        else handler.post(DelayedActionRunnable(this, 1))
    }

    private var controllerFuture: ListenableFuture<MediaController>? = null

    /** While the screen is started, a controller of the playback service drives the player sheet. */
    override fun onStart() {
        super.onStart()
        // A new controller is built on each start, and onStop releases it.
        val future = MediaController.Builder(this, SessionToken(this, ComponentName(this, PlaybackService::class.java))).buildAsync()
        controllerFuture = future
        // A stale connection (the screen stopped since) or a failed one leaves the sheet as it is.
        future.addListener({
            if (controllerFuture === future) runCatching { future.get() }.onSuccess { playerBottomSheet.controller = it }
        }, ContextCompat.getMainExecutor(this))
    }

    override fun onStop() {
        // releaseFuture releases a connected controller or cancels a pending connection. It runs
        // before super.onStop.
        controllerFuture?.let(MediaController::releaseFuture)
        // Cleared so that a late listener of the released future finds a mismatch and leaves the
        // sheet alone.
        controllerFuture = null
        playerBottomSheet.controller = null
        super.onStop()
    }

    /** Opens a screen over the current one (back returns), with the arguments [args] puts in its bundle. */
    fun showFragment(fragment: Fragment, args: ((Bundle) -> Any)?) {
        // The callback's return value is ignored, since it only fills the bundle.
        if (args != null) fragment.arguments = Bundle().also { args(it) }
        // Back pops this transaction and shows the replaced fragment again.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
    }

    /** The library can be read: the storage permission of the API level is granted. */
    fun canReloadLibrary() = ContextCompat.checkSelfPermission(this,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** Reads the library into [libraryViewModel] again, then runs [then] on the main thread. */
    fun reloadLibrary(then: (() -> Unit)?) {
        // Runs in lifecycleScope, so the reload is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = LibraryInitCoroutine(this, then))
    }

    /**
     * With the config's interstitial enabled, the main ad's rotation starts once, after the
     * config's first interval; the view model re-arms it after each round.
     */
    private fun startInterstitialRotation(config: AdConfigModel?) {
        val interstitial = config?.interstitialAd
        // isMainAd lives in the view model, so a recreated screen does not start the rotation a
        // second time.
        if (interstitialAdViewModel.isMainAd || config == null || !config.isEnable || interstitial == null || !interstitial.isEnable) return
        interstitialAdViewModel.isMainAd = true
        // The first round waits the config's mainFirstInterval.
        interstitialAdViewModel.delayedLoadAd(this, config, interstitial.mainFirstInterval)
    }

    /** The main screen's startup: whether its startup ad is pending, and how it ended. */
    val startupController = StartupController()

    /**
     * This lives in the activity, so a recreated screen runs the chain again with the config the
     * view model still holds.
     */
    private var adChainStarted = false

    /**
     * The startup ad chain: with the first config the ad networks are set up and the backend is
     * asked for the startup ad; the list of networks the ad view model publishes for it runs the
     * chain of its type ([StartupAdChain]: 0 interstitial, 1 reward video).
     */
    private fun joinAdChain() {
        // These are SingleLiveEvents, so a list published before a recreation is not delivered
        // again to the new activity.
        adViewModel.platforms.observe(this, StartupAdChain(this, 0)::invoke)
        adViewModel.rewardPlatforms.observe(this, StartupAdChain(this, 1)::invoke)
        adViewModel.adConfig.observe(this) { config ->
            if (adChainStarted) return@observe
            // Set first, so a later refreshAds(true) does not set the networks up again.
            adChainStarted = true
            // A null config from a failed request skips the network setup but still asks for the
            // startup ad.
            config?.let { AdPlatformLoader.setup(this, it) }
            adViewModel.loadAdPrioritySort()
        }
    }

    companion object {
        /** The loaded library's first frame is drawn: the screen reports itself fully drawn, once. */
        @JvmStatic
        fun reportFullyDrawnOnce(activity: MainActivity) {
            // Later frames return here, so reportFullyDrawn runs at most once per activity
            // instance.
            if (activity.fullyDrawnReported) return
            activity.fullyDrawnReported = true
            activity.reportFullyDrawn()
        }
    }
}

/**
 * The main screen's startup ad: pending while its chain runs; [complete] ends the startup, with
 * whether an ad was shown.
 */
class StartupController {
    var adPending = false

    /** Null until the startup has completed; then whether its ad was shown. */
    var adShown: Boolean? = null
        /**
         * Only complete writes this.
         */
        private set

    fun complete(adShown: Boolean) {
        // Cleared first, so once adShown is set nothing is pending.
        adPending = false
        this.adShown = adShown
    }
}
