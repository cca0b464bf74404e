/*
 * Returns the given MainActivity's default ViewModelProvider.Factory on each call.
 */
package mainui

import androidx.lifecycle.ViewModelProvider
import com.bradelin.gomusic.ui.MainActivity

class ActivityFactoryProvider(private val activity: MainActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
