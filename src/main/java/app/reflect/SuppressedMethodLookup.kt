package app.reflect

import java.lang.reflect.Method

/**
 * Cached reflection lookup of [Throwable] methods for suppressed exception handling.
 *
 * The lookup is resolved once during object initialization.
 */
object SuppressedMethodLookup {
    /**
     * Null when Throwable has no public addSuppressed overload taking one Throwable, so callers
     * must check before invoking.
     */
    val addSuppressedMethod: Method? =
        Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" &&
                it.parameterTypes.size == 1 &&
                it.parameterTypes[0] == Throwable::class.java
        }

    init {
        // getSuppressed is looked up as well, but the result is not kept
        Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
