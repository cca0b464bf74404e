package com.bradelin.gomusic.ui.adapters

import app.ui.bindings.ActionLambda
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.fragments.GeneralSubFragment
import model.Playlist

/**
 * The library's playlists; a tap opens the songs of one.
 */
class PlaylistAdapter(private val activity: MainActivity) : ItemAdapter<Playlist>(Playlist::title) {
    /**
     * Code 7 for ActionLambda, with the adapter passed before the playlist.
     */
    override fun onClick(item: Playlist) = activity.showFragment(GeneralSubFragment(), ActionLambda(this, item, 7))
}
