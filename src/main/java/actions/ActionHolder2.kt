package actions

/**
 * Only what `ClickListener` (kind 4) calls: the handler a click is handed to.
 */
class ActionHolder2(val handler: ActionHolder.Handler)
