package mainui

import android.util.Log
import com.bradelin.gomusic.ui.MainActivity

/**
 * The end of a startup ad chain that showed nothing (kind 1 the interstitial chain, 0 the reward
 * video's): the main screen's startup completes with false.
 */
class ActionRunnable(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    /**
     * Both kinds complete in the same way. Only the log line differs.
     */
    override fun invoke() {
        Log.d("TAds", if (kind == 0) "no reward video shown" else "no interstitial shown")
        activity.startupController.complete(false)
    }
}
