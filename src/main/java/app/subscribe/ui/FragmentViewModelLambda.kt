/*
 * Returns the host activity's ViewModel store for kind 0 and its default creation extras
 * otherwise, so the restore fragment shares ViewModels scoped to the activity. Invoke it only
 * while the fragment is attached.
 */
package app.subscribe.ui

import com.belvinex.shared.subscribe.RestoreFragment

class FragmentViewModelLambda(
    val fragment: RestoreFragment,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }
            else -> return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
