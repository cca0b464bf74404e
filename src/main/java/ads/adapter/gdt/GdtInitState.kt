package ads.adapter.gdt

/**
 * Whether the GDT SDK has started; its start listener sets it.
 */
class GdtInitState {
    /**
     * Volatile, so the start listener's write is seen on every thread.
     */
    @Volatile
    var ready = false
}
