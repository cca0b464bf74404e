package actions

/**
 * Only what `ClickListener` (kind 5) calls: the handler a click is handed to.
 */
class ActionHolder(val handler: Handler) {
    fun interface Handler {
        fun handle(value: Any?)
    }
}
