package viewpager

import androidx.lifecycle.ViewModelProvider
import com.bradelin.gomusic.ui.fragments.ViewPagerFragment

/**
 * This returns the same activity default factory as ViewModelFactoryProvider.
 */
class ViewModelFactoryProviderCopy(private val fragment: ViewPagerFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
