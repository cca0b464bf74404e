/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value straight to
 * it. Every kind behaves identically. Through FunctionAdapter it exposes the wrapped function, and
 * equals and hashCode look only at that function, so two wrappers built around the same function
 * instance count as one observer.
 */
package app.subscribe.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Forwards observed values to a function; equality is based on that function.
class DelegatingObserver(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                function(value)
                return
            }

            1 -> {
                function(value)
                return
            }

            else -> {
                function(value)
                return
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        when (this.kind) {
            0 -> {
                return function
            }

            1 -> {
                return function
            }

            else -> {
                return function
            }
        }
    }

    /**
     * The other object must also be both an Observer and a FunctionAdapter, so a plain Observer
     * never equals this one, even if it calls the same function.
     */
    public override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                return other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()
            }
            1 -> {
                return other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()
            }
            else -> {
                return other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()
            }
        }
    }

    /**
     * Hashing only the function keeps hashCode consistent with equals.
     */
    public override fun hashCode(): Int {
        when (kind) {
            0 -> return this.function.hashCode()
            1 -> return this.function.hashCode()
            else -> return this.function.hashCode()
        }
    }
}
