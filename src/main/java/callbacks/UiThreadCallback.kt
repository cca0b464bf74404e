package callbacks

import com.bradelin.gomusic.ui.MainActivity

/**
 * A callback of the main screen; kind 5 (the end of a library load) runs the caller's callback, if
 * any, on the main thread.
 */
class UiThreadCallback(private val activity: MainActivity, private val callback: (() -> Unit)?, val kind: Int) : () -> Unit {
    override fun invoke() {
        // May be called from any thread. A null callback does nothing.
        activity.runOnUiThread { callback?.invoke() }
    }
}
