package app.util

/**
 * Finds an item's index in a list it maps over (-1 when absent).
 */
interface Mapper {
    /**
     * Callers must check for -1 before using the index.
     */
    fun indexOfItem(item: Any): Int
}
