package com.bradelin.gomusic.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.ActionLambda
import com.bradelin.gomusic.ui.MainActivity
import kotlin.jvm.internal.Ref
import model.FileNode

/**
 * A folders page over a node tree ([liveData]): the ".." row ([header], while inside a folder), the
 * sub-folders of the folder shown ([content]) and its songs ([listAdapter]). [path] is the path of
 * folder names from the top; this adapter shows the flat list of song folders.
 */
open class FolderAdapter(activity: MainActivity, private val liveData: LiveData<FileNode>) : Observer<FileNode> {

    val path = ArrayList<String>()
    val header = HeaderAdapter(this)
    val content = FolderListAdapter(this)
    val listAdapter = SongAdapter(activity)

    override fun onChanged(value: FileNode) = show(value, false)

    /**
     * canDiff is false when the tree itself changed and true when only the path moved.
     */
    private fun show(root: FileNode, canDiff: Boolean) {
        val node = Ref.ObjectRef<FileNode?>()
        // Walks path from the root by folder name. If a name is missing in the new tree, the
        // result is null, and that null is passed on as it is.
        node.element = path.fold<String, FileNode?>(root) { folder, name -> folder?.folders?.get(name) }
        // One show serves both pages: code 4 for the detailed tree, code 5 for the flat list.
        ActionLambda(this, node, if (this is DetailedFolderAdapter) 4 else 5).invoke(canDiff)
    }

    fun enter(name: String) {
        path += name
        // With no tree loaded yet, the path still changes, and nothing is shown until the next
        // onChanged.
        liveData.value?.let { show(it, true) }
    }

    fun up() {
        // Throws on an empty path, so call this only while inside a folder.
        path.removeAt(path.lastIndex)
        liveData.value?.let { show(it, true) }
    }

    class HeaderAdapter(private val folders: FolderAdapter) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {
        var hasItems = false

        override fun getItemCount() = if (hasItems) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: ItemAdapter.ViewHolder, position: Int) {
            holder.text.text = ".."
            // Set on each bind; the listener only goes up one level.
            holder.text.setOnClickListener { folders.up() }
        }
    }

    class FolderListAdapter(private val folders: FolderAdapter) : ItemAdapter<FileNode>(FileNode::name) {
        override fun onClick(item: FileNode) = folders.enter(item.name)
    }
}

/**
 * The folder tree from the storage root, browsed folder by folder.
 */
class DetailedFolderAdapter(activity: MainActivity, liveData: LiveData<FileNode>) : FolderAdapter(activity, liveData)
