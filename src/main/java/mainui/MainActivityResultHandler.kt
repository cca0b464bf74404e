/*
 * Handles two MainActivity callbacks. On an activity result it shows a long toast only for
 * RESULT_OK. On window insets it grows the navigation-bar bottom inset to at least the player
 * bottom sheet's height, so views that read navigation-bar insets account for the sheet.
 */
package mainui

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.bradelin.gomusic.R
import com.bradelin.gomusic.ui.MainActivity

class MainActivityResultHandler(
    private val activity: MainActivity
) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, including a cancel, shows nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            Toast.makeText(
                activity,
                activity.getString(R.string.scan_add_finished),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val playerBottomSheet = activity.playerBottomSheet
        // The sheet counts only when visible is exactly true; a null or false visible, or a null
        // sheetHeight, gives 0.
        val peekHeight =
            if (playerBottomSheet.visible == true) playerBottomSheet.sheetHeight ?: 0
            else 0
        val bottomInsets =
            insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val bottomInsetsIgnoringVisibility =
            insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
        val bottomInsetsPlus = Insets.of(0, 0, 0, peekHeight)
        // Insets.max takes the larger value on each side. For example, a bottom bar inset of 48
        // and a peek of 200 gives a bottom of 200. Left, top and right stay the bar's, because the
        // added insets are 0 there.
        val newInsets =
            Insets.max(bottomInsets, bottomInsetsPlus)
        // The ignoring-visibility insets get the same treatment, so even a hidden bar reports at
        // least the sheet height.
        val newInsetsIgnoringVisibility =
            Insets.max(
                bottomInsetsIgnoringVisibility,
                bottomInsetsPlus
            )
        // Copy the [WindowInsetsCompat] and set recalculated Insets.
        return WindowInsetsCompat.Builder(insets)
            .setInsets(
                WindowInsetsCompat.Type.navigationBars(),
                newInsets
            )
            .setInsetsIgnoringVisibility(
                WindowInsetsCompat.Type.navigationBars(),
                newInsetsIgnoringVisibility
            )
            .build()
    }
}
