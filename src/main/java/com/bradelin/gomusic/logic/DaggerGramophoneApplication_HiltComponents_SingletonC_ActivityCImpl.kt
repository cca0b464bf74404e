/*
 * Supplies the per-activity dependency graph for the launcher and main activities, and gives
 * Hilt's view-model factory what it needs to build the app's seven view models. It keeps the
 * singleton and activity-retained components it was built from. It passes both into every
 * view-model component it creates, so view models reach the same cached network and preference
 * objects as the rest of the app.
 */
package com.bradelin.gomusic.logic

import com.bradelin.gomusic.launcher.LauncherActivity_GeneratedInjector
import com.bradelin.gomusic.ui.MainActivity_GeneratedInjector
import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.BannerAdViewModel
import com.belvinex.shared.viewmodel.FeedAdViewModel
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import com.belvinex.shared.viewmodel.LauncherViewModel
import com.belvinex.shared.viewmodel.PayViewModel
import com.belvinex.shared.viewmodel.SplashAdViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.internal.GeneratedComponent

/**
 * The activity-retained component's activityComponentBuilder creates this class. Both fields are
 * read again only when build() below makes a view-model component.
 */
class `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityCImpl`(
    @JvmField val singletonCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`,
    @JvmField val activityRetainedCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : ActivityComponent,
  LauncherActivity_GeneratedInjector,
  MainActivity_GeneratedInjector,
  ActivityEntryPoint,
  GeneratedComponent {
  /**
   * The view models Hilt's factory builds, each through a view-model component of this activity.
   */
  override fun getHiltInternalFactoryFactory() = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
      listOf(AdViewModel::class.java, BannerAdViewModel::class.java, FeedAdViewModel::class.java, InterstitialAdViewModel::class.java,
          LauncherViewModel::class.java, SplashAdViewModel::class.java, PayViewModel::class.java).associateWith { true },
      object : ViewModelComponentBuilder {
        // Returns the same builder so calls can chain; build() reads only singletonCImpl and
        // activityRetainedCImpl.
        override fun savedStateHandle(handle: SavedStateHandle) = this

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

        // Each call yields a new ViewModelCImpl. View models built through separate calls do not
        // share its unscoped use cases or repositories, only the singleton objects behind them.
        override fun build(): ViewModelComponent =
            `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl`(singletonCImpl, activityRetainedCImpl)
      })
}
