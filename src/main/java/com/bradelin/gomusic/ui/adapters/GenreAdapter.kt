package com.bradelin.gomusic.ui.adapters

import app.ui.bindings.ActionLambda
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.fragments.GeneralSubFragment
import model.Genre

/**
 * The library's genres; a tap opens the songs of one.
 */
class GenreAdapter(private val activity: MainActivity) : ItemAdapter<Genre>(Genre::title) {
    /**
     * Code 6 for ActionLambda, with the adapter passed before the genre.
     */
    override fun onClick(item: Genre) = activity.showFragment(GeneralSubFragment(), ActionLambda(this, item, 6))
}
