package com.bradelin.gomusic.ui.adapters

import app.ui.bindings.ActionLambda
import com.bradelin.gomusic.logic.ui.LibraryViewModel
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.fragments.GeneralSubFragment
import model.Album

/**
 * Albums: the library's ([usesLocalList] false) or a list of its own ([albums]); a tap opens the
 * album's songs.
 */
class AlbumAdapter(
    private val activity: MainActivity,
    val viewModel: Lazy<LibraryViewModel>,
    val albums: List<Album>,
    val usesLocalList: Boolean
) : ItemAdapter<Album>(Album::title) {
    /**
     * With a list of its own the adapter shows it from the start; otherwise items start empty and
     * come through update.
     */
    init {
        if (usesLocalList) items = albums
    }

    override fun onClick(item: Album) = activity.showFragment(GeneralSubFragment(), ActionLambda(item, this, 1))
}
