/*
 * Receives both the toolbar's menu clicks and the result of a multi-permission request for the
 * pager fragment. Menu items open fragments or activities through MainActivity, launch the system
 * equalizer, or ask MainActivity to reload the library. A permission result first notifies
 * PermissionEvents. When all permissions are granted it hides the permission layout and reloads
 * the library; otherwise it may explain the denial in a dialog.
 */
package viewpager

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.audiofx.AudioEffect
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import callbacks.PlayerSheetCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bradelin.gomusic.R
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.fragments.SearchFragment
import com.bradelin.gomusic.ui.fragments.ViewPagerFragment
import com.bradelin.gomusic.ui.fragments.settings.MainSettingsFragment
import com.belvinex.shared.subscribe.StoreActivity
import events.PermissionEvents

class ViewPagerMenuListener(private val fragment: ViewPagerFragment) : Toolbar.OnMenuItemClickListener,
    ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(permissions: Map<String, Boolean>) {
        PermissionEvents.onPermissionResult()
        // An empty result map counts as granted, since all is true when there are no entries.
        val granted = permissions.entries.all { it.value }
        if (!granted) {
            // A dialog is shown if any denied permission has no rationale to display, because the
            // system may not prompt for it again.
            val anyWithoutRationale = permissions.entries.any { !it.value && !ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), it.key) }
            if (anyWithoutRationale) {
                MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(R.string.title_storage)
                    .setMessage(R.string.message_storage)
                    .setNegativeButton(R.string.title_cancel, PermissionRationaleListener(fragment, 0))
                    .show()
            }
            // Returning here leaves the permission layout visible and skips the library reload.
            return
        }

        // Reloads with a null callback, unlike the select-library menu item, which passes a
        // player-sheet callback.
        fragment.permissionLayout.visibility = View.GONE
        (fragment.requireActivity() as MainActivity).reloadLibrary(null)
    }

    /**
     * Every handled item consumes the click by returning true. An id not listed here throws, so
     * each new menu item needs its own branch.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                (fragment.requireActivity() as MainActivity).showFragment(SearchFragment(), null)
                return true
            }

            R.id.action_equalizer -> {
                val equalizerIntent = Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL).addCategory("android.intent.category.CATEGORY_CONTENT_MUSIC")
                // The equalizer intent goes through MainActivity's equalizerLauncher. If no app
                // can handle it, the exception becomes a long toast instead of a crash.
                try {
                    (fragment.requireActivity() as MainActivity).equalizerLauncher.launch(equalizerIntent)
                } catch (notFound: ActivityNotFoundException) {
                    Toast.makeText(fragment.requireContext(), R.string.error_music_eq, Toast.LENGTH_LONG).show()
                }
                return true
            }

            R.id.action_store -> {
                (fragment.requireActivity() as MainActivity).startActivity(Intent(fragment.requireActivity(), StoreActivity::class.java))
                return true
            }

            R.id.action_app_settings -> {
                (fragment.requireActivity() as MainActivity).showFragment(MainSettingsFragment(), null)
                return true
            }

            R.id.action_select_library -> {

                val mainActivity = fragment.requireActivity() as MainActivity

                // The reload only happens when MainActivity allows it, but the item still reports
                // the click as handled either way.
                if (mainActivity.canReloadLibrary()) {
                    val playerSheet = mainActivity.playerBottomSheet
                    mainActivity.reloadLibrary(
                        PlayerSheetCallback(
                            fragment,
                            playerSheet,
                            6
                        )
                    )
                }
                return true
            }

            else -> {

                throw IllegalStateException()
            }
        }
    }
}
