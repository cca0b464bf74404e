/*
 * Supplies a list of services picked by a type code: 0 gives PrimaryService entries and any other
 * value gives SecondaryService entries. Each branch iterates an empty array, so each call yields
 * an empty list after passing through ListUtils.toImmutableList.
 */
package app.coroutine2

import java.util.ServiceConfigurationError
import listutil.ListUtils

class ServiceLoaderProvider(private val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val allIterator = try {
                    emptyArray<PrimaryService>().asList().iterator()
                } catch (e: Throwable) {
                    // Any failure while building the iterator is rethrown as
                    // ServiceConfigurationError, with the original kept as its cause.
                    throw ServiceConfigurationError(e.message, e)
                }
                return ListUtils.toImmutableList(allIterator.asSequence().toList())
            }
            else -> {
                val allIterator = try {
                    emptyArray<SecondaryService>().asList().iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                return ListUtils.toImmutableList(allIterator.asSequence().toList())
            }
        }
    }

    companion object {
        /**
         * These are the shared instances for type 0 and type 1.
         */
        val PRIMARY = ServiceLoaderProvider(0)
        val SECONDARY = ServiceLoaderProvider(1)
    }
}
