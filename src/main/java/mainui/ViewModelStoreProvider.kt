/*
 * Returns the activity's ViewModelStore for types 0, 2 and 4, and its default CreationExtras for
 * any other type.
 */
package mainui

import com.bradelin.gomusic.ui.MainActivity

class ViewModelStoreProvider(private val activity: MainActivity, private val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0, 2, 4 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
