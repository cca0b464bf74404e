/*
 * Serves as the view-model component. It maps each of the seven view-model classes to a switching
 * provider that builds it, and it makes the remote ad use cases and repository those view models
 * need. None of these providers caches, so every get() yields a new view model. Every use-case
 * call builds a new AdConfigRepository and RemoteAdConfigDataSource. Only the ApiService beneath
 * them comes from the singleton component's cache and is shared.
 */
package com.bradelin.gomusic.logic

import androidx.lifecycle.ViewModel
import com.belvinex.shared.data.net.ApiService
import com.belvinex.shared.data.repository.AdConfigRepository
import com.belvinex.shared.data.source.remote.RemoteAdConfigDataSource
import com.belvinex.shared.domain.ad.AddAdReportRemoteUseCase
import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.BannerAdViewModel
import com.belvinex.shared.viewmodel.FeedAdViewModel
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import com.belvinex.shared.viewmodel.LauncherViewModel
import com.belvinex.shared.viewmodel.PayViewModel
import com.belvinex.shared.viewmodel.SplashAdViewModel
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers

/**
 * singletonCImpl is kept because the providers and use cases read its cached ApiService and
 * PreferenceStorage at get() time.
 */
class `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl`(
    @JvmField val singletonCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`,
    activityRetainedCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : `GramophoneApplication_HiltComponents$ViewModelC`() {
  /**
   * Each provider takes this component and a fixed id from 0 to 6. The id must match its branch in
   * the switching provider's get(), and the map below must pair each class with the provider of
   * the same id. Otherwise a class would get the wrong view model, or an AssertionError.
   */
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

  @JvmField val payViewModelProvider: `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
      `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 6)

  // The last constructor argument selects which remote use case the instance performs.
  fun addAdEcpmReportRemoteUseCase(): AddAdReportRemoteUseCase =
      AddAdReportRemoteUseCase(adConfigRepository(), Dispatchers.IO, 1)

  fun addAdReportRemoteUseCase(): AddAdReportRemoteUseCase =
      AddAdReportRemoteUseCase(adConfigRepository(), Dispatchers.IO, 0)

  fun getAdConfigRemoteUseCase(): AddAdReportRemoteUseCase =
      AddAdReportRemoteUseCase(adConfigRepository(), Dispatchers.IO, 2)

  /**
   * Called once per use case. An AdViewModel, which takes three use cases, therefore ends up with
   * three separate repositories and data sources over one shared ApiService.
   */
  fun adConfigRepository() =
      AdConfigRepository(RemoteAdConfigDataSource(singletonCImpl.provideAppServiceProvider.get() as ApiService))

  /**
   * The provider of each view model, by class, for Hilt's view-model factory.
   */
  @Suppress("UNCHECKED_CAST")
  override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
      AdViewModel::class.java to adViewModelProvider, BannerAdViewModel::class.java to bannerAdViewModelProvider,
      FeedAdViewModel::class.java to feedAdViewModelProvider, InterstitialAdViewModel::class.java to interstitialAdViewModelProvider,
      LauncherViewModel::class.java to launcherViewModelProvider, SplashAdViewModel::class.java to splashAdViewModelProvider,
      PayViewModel::class.java to payViewModelProvider,
  ) as Map<Class<*>, Provider<ViewModel>>

  /**
   * Empty because none of these view models is built with assisted injection; all seven come from
   * the map above.
   */
  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
