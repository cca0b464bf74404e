/*
 * Shows a song's known metadata as a plain list: argsOf writes the non-null fields as strings
 * under the "Details" key, and onViewCreated reads that key back into the list.
 */
package com.bradelin.gomusic.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import app.subscribe.ui.ClickListener
import app.subscribe.ui.setBackButton
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.ui.MyRecyclerView
import com.bradelin.gomusic.ui.adapters.ItemAdapter
import com.google.android.material.appbar.MaterialToolbar

/**
 * The details of a song: its title, artist, album, genre and year, as far as known.
 */
class DetailDialogFragment : Fragment(R.layout.fragment_list) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<MaterialToolbar>(R.id.toolbar).apply { setTitle(R.string.details) }.setBackButton(ClickListener(this, 8))
        // Each string is its own label, and taps do nothing.
        view.findViewById<MyRecyclerView>(R.id.list).adapter = object : ItemAdapter<String>({ it }) {
            override fun onClick(item: String) {}
        }.apply { update(requireArguments().getStringArrayList("Details")!!) }
    }

    /**
     * Title, artist, album, genre and year are kept in that order, with absent ones dropped, so a
     * song with no genre and no year gives three rows; the year's Int becomes its decimal text.
     */
    companion object {
        /** The bundle of a song's details. */
        fun argsOf(song: MediaItem): (android.os.Bundle) -> Any = { bundle ->
            val metadata = song.mediaMetadata
            bundle.putStringArrayList("Details", ArrayList(listOfNotNull(metadata.title, metadata.artist, metadata.albumTitle, metadata.genre, metadata.recordingYear).map { it.toString() }))
        }
    }
}
