/*
 * Base for title-only lists: a subclass supplies the title function and the tap handler, and sets
 * [items] directly or through [update].
 */
package com.bradelin.gomusic.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows, each showing an item's title; a tap on a row hands its item to [onClick].
 */
abstract class ItemAdapter<T>(private val title: (T) -> CharSequence?) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    var items: List<T> = emptyList()

    fun update(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Null for a position outside the list, such as -1.
     */
    fun titleAt(position: Int) = items.getOrNull(position)?.let(title)

    abstract fun onClick(item: T)

    override fun getItemCount() = items.size

    /**
     * The cast holds because that platform layout's root is a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = title(item)
        // Set on every bind, so a recycled row taps its new item.
        holder.text.setOnClickListener { onClick(item) }
    }
}
