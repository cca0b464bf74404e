/*
 * Supplies activity-scoped view-model inputs for a fragment when invoked: kinds 0 and 2 yield the
 * activity's view-model store, and any other kind yields its default creation extras.
 */
package viewpager

import com.bradelin.gomusic.ui.fragments.ViewPagerFragment

class ViewModelStoreProvider(private val fragment: ViewPagerFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
