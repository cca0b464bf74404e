/*
 * Handles a click in one of two ways, picked by the kind fixed at construction. Kind 0 reports an
 * ad click through the ad view model. Any other kind requests media-read permissions and shows a
 * persistent alert over the activity window. That path stores the window's decor view in Alerter's
 * shared weak reference, and the later color and attach steps read it back from there.
 */
package viewpager

import adjob.AdEventJob
import android.Manifest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import com.tapadoo.alerter.Alert
import com.tapadoo.alerter.Alerter
import com.belvinex.shared.enums.AdStatus
import com.bradelin.gomusic.R
import com.bradelin.gomusic.ui.fragments.ViewPagerFragment
import kotlinx.coroutines.launch
import listeners.AlertClickListener
import java.lang.ref.WeakReference

class ViewPagerClickListener(
    private val fragment: ViewPagerFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adViewModel = fragment.adViewModel
                // The job runs in viewModelScope, so it is cancelled when the ad view model is
                // cleared, not when this view goes away.
                adViewModel.viewModelScope.launch(block = AdEventJob(0L, adViewModel, AdStatus.CLICK))
            }

            else -> {
                // API 33 and up asks only for READ_MEDIA_AUDIO, and API 30 to 32 only for read
                // storage. Older versions also ask for write storage, so SDK 31, for example,
                // yields a single read permission.
                val storagePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_AUDIO) else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE) else arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                fragment.permissionLauncher.launch(storagePermissions)

                val activity = fragment.requireActivity()
                val message = fragment.getString(R.string.message)
                val subMessage = fragment.getString(R.string.sub_message)
                val alerter = Alerter()

                // Fade out any alert that is still attached to the window
                val decorView = activity.window?.decorView as? ViewGroup
                if (decorView != null) {
                    for (i in 0..decorView.childCount) {
                        val oldAlert = decorView.getChildAt(i) as? Alert
                        if (oldAlert != null && oldAlert.windowToken != null) {
                            // Old alerts fade to transparent and are removed from their parent
                            // only after the animation ends, so the new alert does not stack on
                            // them.
                            ViewCompat.animate(oldAlert).alpha(0f).withEndAction { (oldAlert.parent as? ViewGroup)?.removeView(oldAlert) }
                        }
                    }
                }

                val window = activity.window
                // A null window leaves the alert null, so the null-safe calls below set nothing on
                // it.
                alerter.alert = if (window != null) {
                    Alerter.decorView = WeakReference(window.decorView as ViewGroup)
                    Alert(window.decorView.context)
                } else {
                    null
                }

                Alerter.decorView?.get()?.let { container ->
                    alerter.alert?.setAlertBackgroundColor(
                        ContextCompat.getColor(container.context.applicationContext, android.R.color.transparent)
                    )
                }
                // A very long duration, combined with isDismissable set to false, keeps the alert
                // on screen until code removes it.
                alerter.alert?.`setDuration$alerter_release`(100000000L)
                val alert = alerter.alert
                alert?.isDismissable = false
                val clickListener = AlertClickListener(0)
                alert?.setOnClickListener(clickListener)

                // Texts are set only when the alert's layout container exists: the title gets the
                // message string and the body gets the sub message.
                if (alerter.alert?.layoutContainer != null) {
                    alerter.alert?.layoutContainer?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text = message
                    alerter.alert?.layoutContainer?.findViewById<AppCompatTextView>(R.id.tvText)?.text = subMessage
                }

                // Attach the alert to the window on the main thread
                Alerter.decorView?.get()?.let { container ->
                    Handler(Looper.getMainLooper()).post { container.addView(alerter.alert) }
                }
            }
        }
    }
}
