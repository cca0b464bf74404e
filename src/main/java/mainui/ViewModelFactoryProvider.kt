package mainui

import androidx.lifecycle.ViewModelProvider
import com.bradelin.gomusic.ui.MainActivity

/**
 * Supplies the activity's default factory on each call.
 */
class ViewModelFactoryProvider(private val activity: MainActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
