/*
 * Gives an activity a lazily built ActivityComponentManager and a view-model factory from Hilt's
 * activity factories, with the platform default as fallback.
 */
package com.bradelin.gomusic.logic

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's base of an activity (`Hilt_LauncherActivity`, `Hilt_MainActivity`): its activity component,
 * and view models from the view-model component's providers.
 */
abstract class HiltActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    /**
     * Built on first use, not during construction.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Each read asks DefaultViewModelFactories again, passing super's factory as the fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
