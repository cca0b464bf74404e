package com.bradelin.gomusic.ui.adapters

import app.ui.bindings.ActionLambda
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.fragments.ArtistSubFragment
import model.Artist

/**
 * Artists, laid out as a grid or as rows; a tap opens the artist's songs.
 */
class ArtistAdapter(private val activity: MainActivity, val isGrid: Boolean) : ItemAdapter<Artist>(Artist::title) {
    /**
     * Each adapter hands ActionLambda a different code (album 1, artist 2, date 3, genre 6,
     * playlist 7); here the adapter goes first.
     */
    override fun onClick(item: Artist) = activity.showFragment(ArtistSubFragment(), ActionLambda(this, item, 2))
}
