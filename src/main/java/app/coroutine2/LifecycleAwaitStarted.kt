/*
 * Suspends the caller until the Lifecycle reaches STARTED, returning at once if it is already
 * there. Otherwise a one-shot observer resumes the coroutine on ON_START, and the finally block
 * unregisters it whether the wait completes or is cancelled.
 */
package app.coroutine2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until this [Lifecycle] has been started, i.e. until the state of this lifecycle is
 * [Lifecycle.State.STARTED] or further.
 */
suspend fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return

    var registeredObserver: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_START) {
                        source.lifecycle.removeObserver(this)
                        continuation.resume(Unit)
                    }
                }
            }
            registeredObserver = observer
            addObserver(observer)
        }
    } finally {
        // On cancellation ON_START never fired, so the observer is still registered and this is
        // its only removal.
        registeredObserver?.let { removeObserver(it) }
    }
}
