package com.bradelin.gomusic.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.subscribe.ui.ClickListener
import app.subscribe.ui.setBackButton
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.ui.LibraryViewModel
import com.bradelin.gomusic.logic.ui.MyRecyclerView
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.adapters.SongAdapter
import com.google.android.material.appbar.MaterialToolbar
import model.SongGroup

/**
 * The songs of an album, a year, a genre or a playlist: the bundle names the list by the navigation
 * action that led here ("Item") and the entry by its place in that list ("Position").
 */
open class GeneralSubFragment : Fragment(R.layout.fragment_list) {

    protected val libraryViewModel: LibraryViewModel by activityViewModels()

    /**
     * Any action id not listed here falls to the playlists, and that includes a missing "Item",
     * which reads as 0. The chosen list must be published, and the position must lie within it.
     */
    open fun group(item: Int, position: Int): SongGroup = when (item) {
        R.id.action_albumsFragment_to_albumFragment -> libraryViewModel.albumItemList
        R.id.action_datesFragment_to_dateFragment -> libraryViewModel.dateItemList
        R.id.action_genresFragment_to_genreFragment -> libraryViewModel.genreItemList
        else -> libraryViewModel.playlistList
    }.value!![position]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt gives 0 for an absent key, so a missing "Position" picks the first entry.
        val group = group(requireArguments().getInt("Item"), requireArguments().getInt("Position"))
        view.findViewById<MaterialToolbar>(R.id.toolbar).apply { title = group.title }.setBackButton(ClickListener(this, if (this is ArtistSubFragment) 6 else 9))
        // The songs are set once, so later changes to the view model's lists do not reach this
        // screen.
        view.findViewById<MyRecyclerView>(R.id.list).adapter = SongAdapter(requireActivity() as MainActivity).apply { update(group.songList) }
    }
}
