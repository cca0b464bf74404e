/*
 * Builds the view models on request, choosing by id, from the singleton component's cached objects
 * and the view-model component's freshly made use cases. Five of them (ids 0, 1, 2, 3 and 5) take
 * the same five inputs: the Application, the report, ecpm report and config use cases, and the
 * PreferenceStorage. The launcher model takes consent use cases instead, and the pay model takes a
 * repository over the ApiService. Every get() builds a new object, and nothing here is cached.
 */
package com.bradelin.gomusic.logic

import com.belvinex.shared.data.net.ApiService
import com.belvinex.shared.data.prefs.PreferenceStorage
import com.belvinex.shared.data.repository.PayRepository
import com.belvinex.shared.domain.prefs.AgreePrivacyActionUseCase
import com.belvinex.shared.domain.prefs.AgreePrivacyUseCase
import com.belvinex.shared.enums.AdNet
import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.BannerAdViewModel
import com.belvinex.shared.viewmodel.FeedAdViewModel
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import com.belvinex.shared.viewmodel.LauncherViewModel
import com.belvinex.shared.viewmodel.PayViewModel
import com.belvinex.shared.viewmodel.SplashAdViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

class `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(
  @JvmField val singletonCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`,
  @JvmField val viewModelCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl`,
  @JvmField val id: Int,
) : Provider<Any> {
  override fun `get`(): Any {
    // Ids 0 to 6 match the provider fields in ViewModelCImpl; any other id throws AssertionError.
    when (id) {
      0 -> {
        // Each of the three use-case calls builds its own AdConfigRepository. The Application and
        // the PreferenceStorage are shared with every other view model.
        return AdViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.addAdReportRemoteUseCase(),
            viewModelCImpl.addAdEcpmReportRemoteUseCase(), viewModelCImpl.getAdConfigRemoteUseCase(),
            singletonCImpl.providePreferenceStorageProvider.get() as PreferenceStorage)
      }
      1 -> {
        return BannerAdViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.addAdReportRemoteUseCase(),
            viewModelCImpl.addAdEcpmReportRemoteUseCase(), viewModelCImpl.getAdConfigRemoteUseCase(),
            singletonCImpl.providePreferenceStorageProvider.get() as PreferenceStorage)
      }
      2 -> {
        return FeedAdViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.addAdReportRemoteUseCase(),
            viewModelCImpl.addAdEcpmReportRemoteUseCase(), viewModelCImpl.getAdConfigRemoteUseCase(),
            singletonCImpl.providePreferenceStorageProvider.get() as PreferenceStorage)
      }
      3 -> {
        val model = InterstitialAdViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.addAdReportRemoteUseCase(),
            viewModelCImpl.addAdEcpmReportRemoteUseCase(), viewModelCImpl.getAdConfigRemoteUseCase(),
            singletonCImpl.providePreferenceStorageProvider.get() as PreferenceStorage)
        // Only this branch sets csjAdNet after construction, so an InterstitialAdViewModel from
        // this provider starts with AdNet.CSJ. The other view models keep whatever their
        // constructors set.
        model.csjAdNet = AdNet.CSJ
        return model
      }
      4 -> {
        // The consent reader, then the consent writer.
        return LauncherViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), AgreePrivacyUseCase(singletonCImpl.providePreferenceStorageProvider.get() as PreferenceStorage,
            Dispatchers.IO), AgreePrivacyActionUseCase(singletonCImpl.providePreferenceStorageProvider.get() as PreferenceStorage,
            Dispatchers.IO))
      }
      5 -> {
        return SplashAdViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.addAdReportRemoteUseCase(),
            viewModelCImpl.addAdEcpmReportRemoteUseCase(), viewModelCImpl.getAdConfigRemoteUseCase(),
            singletonCImpl.providePreferenceStorageProvider.get() as PreferenceStorage)
      }
      6 -> {
        // PayRepository is built fresh for each view model, but the ApiService it wraps is the
        // singleton one. All pay requests therefore share one OkHttp client and its 15-second
        // timeouts.
        return PayViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
            PayRepository(singletonCImpl.provideAppServiceProvider.get() as ApiService))
      }
      else -> throw AssertionError(id)
    }
  }
}
