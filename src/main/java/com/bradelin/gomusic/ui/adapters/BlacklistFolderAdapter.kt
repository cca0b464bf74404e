/*
 * Shows folder names in rows of a label and a check box, and keeps the `folderFilter` string set
 * in shared preferences in step with the boxes. Each bind reads the stored set to check its box
 * and installs a click handler that writes back an edited copy of that set.
 */
package com.bradelin.gomusic.ui.adapters

import android.content.SharedPreferences
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.subscribe.ui.ClickListener
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * The song folders, each row with the folder's name and a box that puts it on the blacklist (the
 * `folderFilter` preference), which the next library load leaves out; a tap on the row flips the box.
 */
class BlacklistFolderAdapter(private val prefs: SharedPreferences, private val folders: List<String>) :
    RecyclerView.Adapter<BlacklistFolderAdapter.ViewHolder>() {

    class ViewHolder(row: LinearLayout, val name: TextView, val checkBox: MaterialCheckBox) : RecyclerView.ViewHolder(row)

    /**
     * Read fresh on every call, so a row shows whatever is stored now; a missing set counts as
     * empty.
     */
    private fun blacklist() = prefs.getStringSet("folderFilter", null) ?: emptySet()

    override fun getItemCount() = folders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        // Zero width with weight 1 makes the name take the row's spare width, so the box sits at
        // the end.
        val name = TextView(parent.context).apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) }
        val box = MaterialCheckBox(parent.context)
        row.addView(name)
        row.addView(box)
        return ViewHolder(row, name, box).also { row.setOnClickListener(ClickListener(it, 3)) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val folder = folders[position]
        holder.name.text = folder
        holder.checkBox.isChecked = folder in blacklist()
        holder.checkBox.setOnClickListener {
            // A copy, since a set handed out by shared preferences must not be modified.
            val set = blacklist().toMutableSet()
            // The box has already toggled when this runs, so isChecked is the new state.
            if (holder.checkBox.isChecked) set += folder else set -= folder
            prefs.edit().putStringSet("folderFilter", set).apply()
        }
    }
}
