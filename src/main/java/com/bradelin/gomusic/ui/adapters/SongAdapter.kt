package com.bradelin.gomusic.ui.adapters

import androidx.media3.common.MediaItem
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.fragments.DetailDialogFragment

/**
 * Songs by title; a tap opens the song's details.
 */
class SongAdapter(private val activity: MainActivity) : ItemAdapter<MediaItem>({ it.mediaMetadata.title }) {

    /** Shows a new list of songs. */
    fun dispatch(list: List<MediaItem>, canDiff: Boolean, now: Boolean) = update(list)

    override fun onClick(item: MediaItem) = activity.showFragment(DetailDialogFragment(), DetailDialogFragment.argsOf(item))
}
