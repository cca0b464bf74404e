package com.bradelin.gomusic.logic

import com.belvinex.shared.data.net.ApiService
import com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase
import kotlin.DeepRecursiveFunction
import kotlinx.coroutines.Dispatchers

/**
 * View-model component; the activity-retained component is passed in but not kept as a field.
 */
class `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl`(
    @JvmField val singletonCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`,
    activityRetainedCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : `GramophoneApplication_HiltComponents$ViewModelC`() {
  @JvmField val adViewModelProvider: `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
      `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 0)

  @JvmField val bannerAdViewModelProvider: `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
      `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 1)

  @JvmField val feedAdViewModelProvider: `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
      `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 2)

  @JvmField val interstitialAdViewModelProvider: `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
      `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 3)

  @JvmField val launcherViewModelProvider: `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
      `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 4)

  @JvmField val splashAdViewModelProvider: `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
      `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 5)

  // The last constructor argument selects which remote use case the instance performs.
  fun addAdEcpmReportRemoteUseCase(): AddAdReportRemoteUseCase =
      AddAdReportRemoteUseCase(adConfigRepository(), Dispatchers.IO, 1)

  /**
   * Like the method above, this creates a new use case and repository on each call.
   */
  fun addAdReportRemoteUseCase(): AddAdReportRemoteUseCase =
      AddAdReportRemoteUseCase(adConfigRepository(), Dispatchers.IO, 0)

  fun getAdConfigRemoteUseCase(): AddAdReportRemoteUseCase =
      AddAdReportRemoteUseCase(adConfigRepository(), Dispatchers.IO, 2)

  /**
   * Wraps the cached ApiService, so every repository built here shares one client.
   */
  fun adConfigRepository() =
      DeepRecursiveFunction(DeepRecursiveFunction(singletonCImpl.provideAppServiceProvider.get() as ApiService))
}
