package com.bradelin.gomusic.logic

import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent

/**
 * Hilt's view-model component: Hilt's view-model factory asks it for the view models' providers.
 */
abstract class `GramophoneApplication_HiltComponents$ViewModelC` :
  ViewModelComponent,
  HiltViewModelFactory.ViewModelFactoriesEntryPoint,
  GeneratedComponent
