package com.bradelin.gomusic.ui.adapters

import android.content.SharedPreferences
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * The song folders, each with a box that puts it on the blacklist (the `folderFilter` preference),
 * which the next library load leaves out.
 */
class BlacklistFolderAdapter(private val prefs: SharedPreferences, private val folders: List<String>) :
    RecyclerView.Adapter<BlacklistFolderAdapter.ViewHolder>() {

    class ViewHolder(val checkBox: MaterialCheckBox) : RecyclerView.ViewHolder(checkBox)

    private fun blacklist() = prefs.getStringSet("folderFilter", null) ?: emptySet()

    override fun getItemCount() = folders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(MaterialCheckBox(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val folder = folders[position]
        holder.checkBox.text = folder
        holder.checkBox.isChecked = folder in blacklist()
        holder.checkBox.setOnClickListener {
            val set = blacklist().toMutableSet()
            if (holder.checkBox.isChecked) set += folder else set -= folder
            prefs.edit().putStringSet("folderFilter", set).apply()
        }
    }
}
