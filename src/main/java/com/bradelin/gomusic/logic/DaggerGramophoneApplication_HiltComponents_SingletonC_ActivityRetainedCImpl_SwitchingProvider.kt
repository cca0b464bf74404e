/*
 * Creates a fresh retained lifecycle on each get(); the caller's DoubleCheck wrapper keeps only
 * the first.
 */
package com.bradelin.gomusic.logic

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.Provider

class `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider` : Provider<Any> {
  override fun `get`(): Any = RetainedLifecycleImpl()
}
