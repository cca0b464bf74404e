/*
 * Holds the application-wide objects: the API client, the request headers and the preference
 * storage. One switching provider makes each of them lazily, and each is kept after its first
 * get(). The ApiService needs AppHeaders, which needs PreferenceStorage, so the first ApiService
 * request builds all three. It also builds an activity-retained component for each request and
 * hands itself down, so lower components share these instances.
 */
package com.bradelin.gomusic.logic

import coil3.Extras
import com.belvinex.shared.di.NetworkModule
import com.belvinex.shared.di.PreferencesStorageModule
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint as ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider

class `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`(
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val networkModule: NetworkModule,
    @JvmField val preferencesStorageModule: PreferencesStorageModule,
    @JvmField val retrofitHeaderModule: Extras.Companion,
) : GramophoneApplication_GeneratedInjector,
  ActivityRetainedComponentBuilderEntryPoint,
  GeneratedComponent {
  /**
   * Self-reference read by the anonymous builder below, where this would denote the builder.
   */
  @JvmField val singletonCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl` = this

  /**
   * The switching provider reads this component's fields only inside get(), which runs after
   * construction, so the order of these fields does not matter. Id 2 selects the preference
   * storage, 1 the headers and 0 the API service.
   */
  @JvmField val providePreferenceStorageProvider: Provider<Any> =
      DoubleCheck.provider(`DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(this, 2))

  @JvmField val provideAppHeadersProvider: Provider<Any> =
      DoubleCheck.provider(`DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(this, 1))

  @JvmField val provideAppServiceProvider: Provider<Any> =
      DoubleCheck.provider(`DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(this, 0))

  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder) = this

    override fun build(): ActivityRetainedComponent = `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(singletonCImpl)
  }
}
