package com.bradelin.gomusic.logic

import com.bradelin.gomusic.launcher.LauncherActivity_GeneratedInjector
import com.bradelin.gomusic.ui.MainActivity_GeneratedInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
import dagger.hilt.internal.GeneratedComponent

/**
 * Activity-scoped component; it keeps references to the singleton and activity-retained components
 * so activity injections can reach both scopes.
 */
class `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityCImpl`(
    @JvmField val singletonCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`,
    @JvmField val activityRetainedCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : LauncherActivity_GeneratedInjector,
  MainActivity_GeneratedInjector,
  ActivityEntryPoint,
  GeneratedComponent {
}
