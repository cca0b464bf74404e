package com.bradelin.gomusic.ui

import ad.config.model.AdConfigModel
import android.os.Bundle
import androidx.activity.viewModels
import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.HiltActivity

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
}
