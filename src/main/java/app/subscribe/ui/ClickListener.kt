/*
 * Routes a view click to one screen action chosen by kind, and casts target to the type that kind
 * expects, so a mismatched target throws ClassCastException on click. Kind 0 checks the typed
 * order number and starts an order status lookup in the pay view model's coroutine scope. Most
 * other kinds close the current screen by popping the activity's fragment back stack. The rest
 * toggle a row checkbox, run an action holder's handler or dismiss a snackbar. The toolbar
 * extension below attaches such a listener to a standard back arrow.
 */
package app.subscribe.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.viewmodel.loadOrderStatus
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.ui.BugHandlerActivity
import com.bradelin.gomusic.ui.adapters.BlacklistFolderAdapter
import com.bradelin.gomusic.ui.fragments.ArtistSubFragment
import com.bradelin.gomusic.ui.fragments.BaseSettingFragment
import com.bradelin.gomusic.ui.fragments.DetailDialogFragment
import com.bradelin.gomusic.ui.fragments.GeneralSubFragment
import com.bradelin.gomusic.ui.fragments.SearchFragment
import com.bradelin.gomusic.ui.fragments.settings.BlacklistSettingsFragment
import com.belvinex.shared.subscribe.RestoreFragment
import com.belvinex.shared.viewmodel.PayViewModel
import actions.ActionHolder
import kotlinx.coroutines.launch

class ClickListener(
    val target: Any,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val statusFragment = this.target as RestoreFragment
                val it = statusFragment.viewBinding.inputEditText.text
                // A null or zero-length input shows a short toast and starts no lookup. Text made
                // only of whitespace counts as non-empty.
                if ((it == null) || (it.length == 0)) {
                    Toast.makeText(
                        statusFragment.requireContext(),
                        R.string.restore_order_empty,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val viewModel =
                        statusFragment.viewModel.value as PayViewModel
                    val orderNo = statusFragment.viewBinding.inputEditText.text.toString()

                    // The lookup runs in the view model's scope, so it is cancelled when that view
                    // model is cleared, not when the fragment's view goes away.
                    viewModel.viewModelScope.launch { loadOrderStatus(viewModel, orderNo) }
                }
            }

            2 -> (this.target as BugHandlerActivity).finish()
            3 -> {
                val viewHolder =
                    this.target as BlacklistFolderAdapter.ViewHolder
                val checkbox = viewHolder.checkBox
                // The state is flipped first and the checkbox's own listener is then called, so a
                // tap anywhere on the row acts like a tap on the checkbox. callOnClick only runs
                // the listener and does not toggle, so without setChecked the listener would see
                // the old state.
                checkbox.setChecked(!checkbox.isChecked())
                viewHolder.checkBox.callOnClick()
            }
            // Kinds 4 and 5 behave the same: each passes null to the holder's handler.
            4 -> {
                val holder = this.target as ActionHolder
                holder.handler.handle(null)
            }

            5 -> {
                val holder = this.target as ActionHolder
                holder.handler.handle(null)
            }

            6 -> {
                val fragment =
                    this.target as ArtistSubFragment
                // Popping returns to the screen the activity's fragment manager recorded before
                // this one. With an empty back stack it does nothing.
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }

            7 -> {
                val fragment =
                    this.target as BaseSettingFragment
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }

            8 -> {
                val fragment =
                    this.target as DetailDialogFragment
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }

            9 -> {
                val fragment =
                    this.target as GeneralSubFragment
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }

            10 -> {
                val fragment =
                    this.target as SearchFragment
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }
            11 -> {
                val snackbar = this.target as Snackbar
                snackbar.dismiss()
            }
            else -> {
                // Every kind without its own branch, including 1 and any value above 11, lands
                // here and expects a blacklist settings fragment.
                val fragment =
                    this.target as BlacklistSettingsFragment
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }
}

/** Gives a sub screen's toolbar appcompat's back arrow, whose click runs [listener]. */
fun MaterialToolbar.setBackButton(listener: ClickListener) {
    setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    setNavigationContentDescription(androidx.appcompat.R.string.abc_action_bar_up_description)
    setNavigationOnClickListener(listener)
}
