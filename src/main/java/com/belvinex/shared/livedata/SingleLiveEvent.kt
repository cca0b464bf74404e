package com.belvinex.shared.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.bindings.ActionLambda
import app.ui.bindings.ObserverAdapter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-shot events: each value set is delivered once, not again to an observer that
 * comes back (kind 0 of [ActionLambda] lets it through while [pending]).
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Every setValue sets this, and the wrapped observer clears it, so each value is delivered
     * once.
     */
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, ObserverAdapter(0, ActionLambda(this, observer, 0)))
    }

    override fun setValue(value: T?) {
        // Set before super.setValue, because the dispatch to active observers happens
        // synchronously inside that call. postValue also ends up here.
        pending.set(true)
        super.setValue(value)
    }
}
