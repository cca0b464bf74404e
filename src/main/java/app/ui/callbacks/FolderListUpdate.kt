package app.ui.callbacks

import androidx.recyclerview.widget.DiffUtil
import com.bradelin.gomusic.ui.adapters.FolderAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.FileNode

/**
 * Puts a new list of folders into a folder page: the difference to the shown list is worked out
 * where the block runs (off the main thread), then the list is swapped and the rows moved on the
 * main thread.
 */
class FolderListUpdate(
    private val content: FolderAdapter.FolderListAdapter,
    private val list: MutableList<FileNode>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The shown list is read on the main thread, where the adapter's list is swapped.
        val old = withContext(Dispatchers.Main) { content.items }
        // Runs on the caller's dispatcher and uses only the two lists, not the adapter.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            // The same name means the same row. Equality then decides whether that row is redrawn.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition].name == list[newItemPosition].name
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == list[newItemPosition]
        })
        withContext(Dispatchers.Main) {
            // The list is swapped right before dispatching, so the adapter's counts match the
            // diff's new list.
            content.items = list
            diff.dispatchUpdatesTo(content)
        }
    }
}
