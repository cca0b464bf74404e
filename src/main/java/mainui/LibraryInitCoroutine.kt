/*
 * A suspend block that starts library loading. It wraps the optional runnable in a
 * UiThreadCallback with code 5, gets a loader for the activity, and launches LibraryLoadBlock on
 * the main dispatcher.
 */
package mainui

import callbacks.UiThreadCallback
import com.bradelin.gomusic.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loader.LibraryLoadBlock
import loader.LibraryLoading

class LibraryInitCoroutine(
    private val activity: MainActivity,
    private val runnable: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.libraryViewModel
        val func = UiThreadCallback(activity, runnable, 5)
        val loader = LibraryLoading.loaderFor(activity)
        // The received scope is not used, so the launched job is not a child of the caller's job
        // and is not cancelled with it.
        CoroutineScope(Dispatchers.Main).launch(block = LibraryLoadBlock(viewModel, loader, func))
    }
}
