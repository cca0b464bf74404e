package actions

/**
 * The handler a click of `ClickListener` kind 4 is handed to.
 */
class ActionHolder2(val handler: ActionHolder.Handler)
