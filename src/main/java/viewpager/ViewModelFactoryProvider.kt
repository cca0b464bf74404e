/*
 * When invoked, returns the default view-model factory of the activity hosting the given fragment,
 * resolved at call time.
 */
package viewpager

import androidx.lifecycle.ViewModelProvider
import com.bradelin.gomusic.ui.fragments.ViewPagerFragment

class ViewModelFactoryProvider(private val fragment: ViewPagerFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
