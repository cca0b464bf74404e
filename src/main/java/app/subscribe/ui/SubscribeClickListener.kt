/*
 * Handles the subscribe screen's clicks. Kind 0 opens the restore screen, and any other kind
 * places an order for the price currently loaded. Both read the fragment's state at click time, so
 * they act on whatever its pay view model holds at that moment.
 */
package app.subscribe.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import ad.config.model.PriceInfo
import app.viewmodel.placeOrder
import com.belvinex.shared.subscribe.RestoreFragment
import com.belvinex.shared.subscribe.SubscribeFragment
import com.bradelin.gomusic.R
import kotlinx.coroutines.launch

class SubscribeClickListener(
    val fragment: SubscribeFragment,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val fragmentManager =
                    this.fragment.parentFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // enter, exit, pop enter, pop exit animations
                transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                transaction.replace(
                    R.id.container,
                    RestoreFragment()
                )
                // Adding the transaction to the back stack lets Back or a pop return to the
                // subscribe screen, which plays the two pop animations.
                transaction.addToBackStack(null)
                transaction.commit()
            }
            else -> {
                // If no price is loaded yet, the tap does nothing.
                val priceInfo = this.fragment.payViewModel().priceInfo.value as PriceInfo?
                if (priceInfo != null) {
                    val model = this.fragment.payViewModel()
                    // only one order request at a time
                    if (!model.isOrdering) {
                        // The flag is set before the coroutine starts, so a second tap during the
                        // request is dropped. Nothing in this file clears the flag.
                        model.isOrdering = true
                        model.viewModelScope.launch { placeOrder(model, priceInfo.id) }
                    }
                }
            }
        }
    }
}
