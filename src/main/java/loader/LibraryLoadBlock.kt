package loader

import com.bradelin.gomusic.logic.ui.LibraryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One library load: MediaStore is read on the IO dispatcher, the lists are published where the
 * block runs (the main thread), then [then] runs.
 */
class LibraryLoadBlock(
    private val viewModel: LibraryViewModel,
    private val loader: LibraryLoading,
    private val then: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If read throws, neither publish nor then runs.
        val scan = withContext(Dispatchers.IO) { loader.read() }
        // Publishing happens back on the calling dispatcher, because LiveData's value setter must
        // run on the main thread.
        loader.publish(scan, viewModel)
        then()
    }
}
