/*
 * Packs many small callbacks into one function object, and kind decides both the behaviour and how
 * target and argument are cast. Kind 0 delivers a SingleLiveEvent value once. Kinds 1, 2, 3, 6 and
 * 7 write a list position and a navigation action id into the Bundle they receive. Kinds 4 and 5
 * refresh a folder screen's header, folder list and song list from a FileNode. Any other kind
 * forwards the value to a two-argument function together with a LambdaDispatcher for a bottom
 * sheet.
 */
package app.ui.bindings

import android.os.Bundle
import androidx.lifecycle.Observer
import app.ui.callbacks.FolderListUpdate
import app.ui.callbacks.LambdaDispatcher
import com.bradelin.gomusic.R
import com.bradelin.gomusic.ui.adapters.AlbumAdapter
import com.bradelin.gomusic.ui.adapters.ArtistAdapter
import com.bradelin.gomusic.ui.adapters.DateAdapter
import com.bradelin.gomusic.ui.adapters.DetailedFolderAdapter
import com.bradelin.gomusic.ui.adapters.FolderAdapter
import com.bradelin.gomusic.ui.adapters.GenreAdapter
import com.bradelin.gomusic.ui.adapters.PlaylistAdapter
import com.bradelin.gomusic.ui.components.FullBottomSheet
import com.belvinex.shared.livedata.SingleLiveEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Album
import model.Artist
import model.DateEntry
import model.FileNode
import model.Genre
import model.Playlist

/**
 * target, argument and kind are read only in invoke; a cast that does not match the kind throws
 * ClassCastException.
 */
class ActionLambda(
    val target: Any?,
    val argument: Any?,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                // compareAndSet clears pending atomically, so only the first call after pending
                // becomes true reaches the observer; later calls deliver nothing until pending is
                // set again.
                if ((target as SingleLiveEvent<*>).pending.compareAndSet(true, false))
                    (argument as Observer<Any?>).onChanged(value)
                Unit
            }
            1 -> {
                val bundle = value as Bundle
                val adapter = argument as AlbumAdapter
                val item = target as Album
                // The position comes from whichever list backs the adapter. indexOf gives -1 when
                // the album is absent, and the !! throws if the view model's list has no value
                // yet.
                val index =
                    if (adapter.usesLocalList) adapter.albums.indexOf(item)
                    else adapter.viewModel.value.albumItemList.value!!.indexOf(item)
                bundle.putInt("Position", index)
                bundle.putInt("Item", R.id.action_albumsFragment_to_albumFragment)
                Unit
            }
            2 -> {
                val bundle = value as Bundle
                val adapter = target as ArtistAdapter
                bundle.putInt("Position", adapter.items.indexOf(argument as Artist))
                // Grid and row layouts use separate navigation actions, so the action id follows
                // isGrid.
                bundle.putInt(
                    "Item",
                    if (adapter.isGrid) R.id.action_artistsFragment_to_artistFragment
                    else R.id.action_artistsFragmentRows_to_artistFragment
                )
                Unit
            }
            3 -> {
                val bundle = value as Bundle
                bundle.putInt("Position", (target as DateAdapter).items.indexOf(argument as DateEntry))
                bundle.putInt("Item", R.id.action_datesFragment_to_dateFragment)
                Unit
            }
            4 -> {
                val canDiff = value as Boolean
                val adapter = target as DetailedFolderAdapter
                val empty = adapter.path.isEmpty()
                val header = adapter.header
                // The header row is shown only for a non-empty path, and it is inserted or removed
                // at position 0 only when that state flips. E.g. a path going from empty to
                // non-empty sets hasItems true and inserts row 0, while a second non-empty path
                // changes nothing.
                if (header.hasItems != !empty) {
                    header.hasItems = !empty
                    if (!empty) header.notifyItemInserted(0)
                    else header.notifyItemRemoved(0)
                }
                val ref = argument as Ref.ObjectRef<FileNode?>
                val folders = ref.element?.folders
                // A null node gives an empty list, so the content is cleared rather
                // than left as it was.
                val list = folders?.values ?: emptyList()
                val content = adapter.content
                // When the flag is true, a copy of the list is passed to FolderListUpdate, launched on
                // the default dispatcher, instead of being assigned here.
                if (canDiff) {
                    CoroutineScope(Dispatchers.Default).launch(block = FolderListUpdate(content, list.toMutableList()))
                } else {
                    content.items = list.toMutableList()
                    content.notifyDataSetChanged()
                }
                // Songs are dispatched in both branches, and a null node also clears the song
                // list.
                adapter.listAdapter.dispatch(ref.element?.songs ?: emptyList(), true, false)
                Unit
            }
            5 -> {
                val canDiff = value as Boolean
                val adapter = target as FolderAdapter
                val isEmpty = adapter.path.isEmpty()
                val header = adapter.header
                // Same header toggle as kind 4.
                if (header.hasItems != !isEmpty) {
                    header.hasItems = !isEmpty
                    if (!isEmpty) header.notifyItemInserted(0)
                    else header.notifyItemRemoved(0)
                }
                val ref = argument as Ref.ObjectRef<FileNode?>
                val folders = ref.element?.folders
                val list = folders?.values ?: emptyList()
                val content = adapter.content
                if (canDiff) {
                    // Same flow as kind 4, for the folder adapter.
                    CoroutineScope(Dispatchers.Default).launch(block = FolderListUpdate(content, list.toMutableList()))
                } else {
                    content.items = list.toMutableList()
                    content.notifyDataSetChanged()
                }
                adapter.listAdapter.dispatch(ref.element?.songs ?: emptyList(), true, false)
                Unit
            }
            6 -> {
                val bundle = value as Bundle
                bundle.putInt("Position", (target as GenreAdapter).items.indexOf(argument as Genre))
                bundle.putInt("Item", R.id.action_genresFragment_to_genreFragment)
                Unit
            }
            7 -> {
                val bundle = value as Bundle
                bundle.putInt("Position", (target as PlaylistAdapter).items.indexOf(argument as Playlist))
                bundle.putInt("Item", R.id.action_playlistsFragment_to_playlistFragment)
                Unit
            }
            else -> {
                // Every kind above 7 lands here: target must take two arguments and receives value
                // plus a kind-14 LambdaDispatcher wrapping the sheet.
                val sheet = argument as FullBottomSheet
                (target as (Any?, Any?) -> Any?).invoke(value, LambdaDispatcher(sheet, 14))
                Unit
            }
        }
    }
}
