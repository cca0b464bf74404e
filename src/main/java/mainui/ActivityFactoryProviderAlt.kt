package mainui

import androidx.lifecycle.ViewModelProvider
import com.bradelin.gomusic.ui.MainActivity

/**
 * Same result as ActivityFactoryProvider; the factory is read at each call.
 */
class ActivityFactoryProviderAlt(private val activity: MainActivity) : Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
