/*
 * A shared one-argument function that ignores its input and always returns null.
 */
package app.coroutine2

class NullResultFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // 直接返回 null
        return null
    }
    companion object {
        val INSTANCE: NullResultFunction = NullResultFunction()
    }
}
