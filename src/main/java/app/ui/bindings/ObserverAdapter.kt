/*
 * Wraps a one-argument function as a LiveData Observer whose onChanged calls the delegate. The
 * delegate must be an ActionLambda for kind 0 and a LambdaDispatcher for any other kind, or the
 * cast throws.
 */
package app.ui.bindings

import app.ui.callbacks.LambdaDispatcher
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    val kind: Int,
    val delegate: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (delegate as ActionLambda).invoke(value)
            1 -> (delegate as LambdaDispatcher).invoke(value)
            else -> (delegate as LambdaDispatcher).invoke(value)
        }
    }

    /**
     * Two observers are equal when their function delegates are equal, whatever their kinds.
     * hashCode is the delegate's hash, so a new wrapper around the same delegate matches an
     * existing one in hash-based lookups.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> &&
                    other is FunctionAdapter &&
                    (delegate as ActionLambda) == other.getFunctionDelegate()
            1 -> other is Observer<*> &&
                    other is FunctionAdapter &&
                    (delegate as LambdaDispatcher) == other.getFunctionDelegate()
            else -> other is Observer<*> &&
                    other is FunctionAdapter &&
                    (delegate as LambdaDispatcher) == other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> delegate as ActionLambda
            1 -> delegate as LambdaDispatcher
            else -> delegate as LambdaDispatcher
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> (delegate as ActionLambda).hashCode()
            1 -> (delegate as LambdaDispatcher).hashCode()
            else -> (delegate as LambdaDispatcher).hashCode()
        }
    }
}
