package events

import com.tapadoo.alerter.Alert
import com.tapadoo.alerter.Alerter

/**
 * Once the storage permission is answered, the prompt alert that stood over the window while the
 * system asked is taken away.
 */
object PermissionEvents {
    fun onPermissionResult() {
        // If there is no decor view, or it has been collected, nothing happens. The children are
        // gathered into a list first, so removing them does not shift the indices being walked.
        val decor = Alerter.decorView?.get() ?: return
        (0 until decor.childCount).map(decor::getChildAt).filterIsInstance<Alert>().forEach(decor::removeView)
    }
}
