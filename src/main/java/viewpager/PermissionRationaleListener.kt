package viewpager

import android.content.DialogInterface

/**
 * The cancel button of the dialog shown when a permission is denied for good: kind 0 on the main
 * screen's storage dialog, kind 1 on the behaviour settings' one; it closes the dialog.
 */
class PermissionRationaleListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    /**
     * Both kinds act alike here: the dialog is dismissed and no permission request follows.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
