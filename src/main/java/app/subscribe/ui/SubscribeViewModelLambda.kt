/*
 * Returns the host activity's ViewModel store for kind 0 and its default creation extras
 * otherwise. The subscribe fragment therefore shares ViewModels scoped to the activity, and
 * invoking this requires the fragment to be attached.
 */
package app.subscribe.ui

import com.belvinex.shared.subscribe.SubscribeFragment

class SubscribeViewModelLambda(
    val fragment: SubscribeFragment,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when(this.kind) {
            0 -> {
                return this.fragment.requireActivity().viewModelStore
            }
            else -> {
                return this.fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
