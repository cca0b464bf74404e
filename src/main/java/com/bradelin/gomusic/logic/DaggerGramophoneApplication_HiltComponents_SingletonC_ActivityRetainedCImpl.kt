/*
 * Represents the component that outlives activity recreation. It makes one retained lifecycle
 * object on first request and keeps it. It builds an activity component for each activity that
 * asks, passing along the shared singleton component, so activity components built from one
 * instance all see the same retained lifecycle.
 */
package com.bradelin.gomusic.logic

import android.app.Activity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint as ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider

class `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(
    @JvmField val singletonCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : ActivityRetainedComponent,
  ActivityComponentBuilderEntryPoint,
  ActivityRetainedLifecycleEntryPoint,
  GeneratedComponent {
  /**
   * Lets the anonymous builder below reach this component, because there this would denote the
   * builder itself.
   */
  @JvmField val activityRetainedCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityRetainedCImpl` = this

  /**
   * DoubleCheck keeps the first RetainedLifecycleImpl, so every later get() returns that same
   * object.
   */
  @JvmField val provideActivityRetainedLifecycleProvider: Provider<Any> =
      DoubleCheck.provider(`DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider`())

  override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
    override fun activity(activity: Activity) = this

    override fun build(): ActivityComponent = `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityCImpl`(singletonCImpl, activityRetainedCImpl)
  }

  /**
   * The cast holds because the switching provider returns a RetainedLifecycleImpl.
   */
  override fun getActivityRetainedLifecycle() = provideActivityRetainedLifecycleProvider.get() as ActivityRetainedLifecycle
}
