package actions

/**
 * The handler a click of `ClickListener` kinds 4 and 5 is handed to.
 */
class ActionHolder(val handler: Handler) {
    /**
     * A fun interface, so a click handler can be written as a lambda.
     */
    fun interface Handler {
        fun handle(value: Any?)
    }
}
