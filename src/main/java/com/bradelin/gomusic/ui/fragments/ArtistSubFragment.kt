package com.bradelin.gomusic.ui.fragments

import model.SongGroup

/**
 * The songs of an artist, from the artists' grid or rows.
 */
class ArtistSubFragment : GeneralSubFragment() {
    /**
     * The item id is ignored, so an artist is always taken from the artists' list. The list must
     * already be published, or the !! throws. The position must lie within it.
     */
    override fun group(item: Int, position: Int): SongGroup = libraryViewModel.artistItemList.value!![position]
}
