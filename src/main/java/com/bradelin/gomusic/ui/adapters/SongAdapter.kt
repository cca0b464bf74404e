package com.bradelin.gomusic.ui.adapters

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.fragments.DetailDialogFragment

/**
 * Songs by title; a tap plays the list from the song, a long press opens the song's details.
 */
class SongAdapter(private val activity: MainActivity) : ItemAdapter<MediaItem>({ it.mediaMetadata.title }) {

    /** Shows a new list of songs. */
    fun dispatch(list: List<MediaItem>, canDiff: Boolean, now: Boolean) = update(list)

    override fun onClick(item: MediaItem) {
        // Without a controller the tap does nothing.
        val controller = activity.playerBottomSheet.controller ?: return
        // Plays the whole list from this song. indexOf takes the first equal item, so with
        // duplicates playback starts at the first one. C.TIME_UNSET starts at the default
        // position.
        controller.setMediaItems(items, items.indexOf(item), C.TIME_UNSET)
        controller.prepare()
        controller.play()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // super sets the title and the tap; this adds the long press.
        super.onBindViewHolder(holder, position)
        val item = items[position]
        // Returning true consumes the long press so no click follows it.
        holder.text.setOnLongClickListener {
            activity.showFragment(DetailDialogFragment(), DetailDialogFragment.argsOf(item))
            true
        }
    }
}
