package com.bradelin.gomusic.ui

import ad.config.model.AdConfigModel
import ads.core.AdPlatformLoader
import android.os.Bundle
import androidx.activity.viewModels
import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.HiltActivity
import com.bradelin.gomusic.ui.components.PlayerBottomSheet
import mainui.LibraryImportHandler

/**
 * The main screen.
 */
class MainActivity : HiltActivity() {

    val adViewModel: AdViewModel by viewModels()

    val interstitialAdViewModel: InterstitialAdViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        adViewModel.adConfig.observe(this) { startInterstitialRotation(it) }
        adViewModel.refreshAds(false)
        joinAdChain()
    }

    /**
     * With the config's interstitial enabled, the main ad's rotation starts once, after the
     * config's first interval; the view model re-arms it after each round.
     */
    private fun startInterstitialRotation(config: AdConfigModel?) {
        val interstitial = config?.interstitialAd
        if (interstitialAdViewModel.isMainAd || config == null || !config.isEnable || interstitial == null || !interstitial.isEnable) return
        interstitialAdViewModel.isMainAd = true
        interstitialAdViewModel.delayedLoadAd(this, config, interstitial.mainFirstInterval)
    }

    /** The main screen's startup: whether its startup ad is pending, and how it ended. */
    val startupController = StartupController()

    private var adChainStarted = false

    /**
     * The startup ad chain: with the first config the ad networks are set up and the backend is
     * asked for the startup ad; the list of networks the ad view model publishes for it runs the
     * chain of its type ([LibraryImportHandler]: 0 interstitial, 1 reward video).
     */
    private fun joinAdChain() {
        adViewModel.platforms.observe(this, LibraryImportHandler(this, 0)::invoke)
        adViewModel.rewardPlatforms.observe(this, LibraryImportHandler(this, 1)::invoke)
        adViewModel.adConfig.observe(this) { config ->
            if (adChainStarted) return@observe
            adChainStarted = true
            config?.let { AdPlatformLoader.setup(this, it) }
            adViewModel.loadAdPrioritySort()
        }
    }

    val playerBottomSheet: PlayerBottomSheet
        get() = findViewById(R.id.player_layout)
}

/**
 * The main screen's startup ad: pending while its chain runs; [complete] ends the startup, with
 * whether an ad was shown.
 */
class StartupController {
    var adPending = false

    /** Null until the startup has completed; then whether its ad was shown. */
    var adShown: Boolean? = null
        private set

    fun complete(adShown: Boolean) {
        adPending = false
        this.adShown = adShown
    }
}
