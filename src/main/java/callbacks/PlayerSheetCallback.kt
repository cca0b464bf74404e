package callbacks

import app.subscribe.ui.ClickListener
import com.bradelin.gomusic.R
import com.bradelin.gomusic.ui.components.PlayerBottomSheet
import com.bradelin.gomusic.ui.fragments.ViewPagerFragment
import com.google.android.material.snackbar.Snackbar

/**
 * Kind 6, the end of a reload from the main screen's menu: a snackbar tells how many songs the
 * library holds, above the player sheet while that shows; its action dismisses it.
 */
class PlayerSheetCallback(
    private val fragment: ViewPagerFragment,
    private val playerSheet: PlayerBottomSheet,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // The fragment's view is gone once it is destroyed, and then no snackbar is shown.
        val view = fragment.view ?: return
        // A list that has not loaded counts as 0 songs.
        val count = fragment.libraryViewModel.mediaItemList.value?.size ?: 0
        val snackbar = Snackbar.make(view, fragment.getString(R.string.refreshed_songs, count), Snackbar.LENGTH_LONG)
        snackbar.setAction(android.R.string.ok, ClickListener(snackbar, 11))
        // Anchored above the sheet, so the sheet does not cover it.
        if (playerSheet.visible) snackbar.anchorView = playerSheet
        snackbar.show()
    }
}
