package com.bradelin.gomusic.ui.adapters

import app.ui.bindings.ActionLambda
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.fragments.GeneralSubFragment
import model.DateEntry

/**
 * The library's years; a tap opens the songs of one.
 */
class DateAdapter(private val activity: MainActivity) : ItemAdapter<DateEntry>(DateEntry::title) {
    /**
     * Code 3 for ActionLambda, with the adapter passed before the year.
     */
    override fun onClick(item: DateEntry) = activity.showFragment(GeneralSubFragment(), ActionLambda(this, item, 3))
}
