package listeners

import android.view.View
import android.view.ViewGroup

/**
 * Kind 0, a tap on the storage prompt alert: the alert is taken away.
 */
class AlertClickListener(val kind: Int) : View.OnClickListener {
    /**
     * A view whose parent is not a ViewGroup is left where it is.
     */
    override fun onClick(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
