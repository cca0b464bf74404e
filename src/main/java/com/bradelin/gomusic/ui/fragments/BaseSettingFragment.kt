/*
 * Base of the settings screens: a subclass supplies a title resource and labelled actions, which
 * onViewCreated puts into the toolbar and into a list whose taps run the matching action.
 */
package com.bradelin.gomusic.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.subscribe.ui.ClickListener
import app.subscribe.ui.setBackButton
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.ui.MyRecyclerView
import com.bradelin.gomusic.ui.adapters.ItemAdapter
import com.google.android.material.appbar.MaterialToolbar

/**
 * A settings screen: its title, and a plain list of entries, each running its action when tapped.
 */
abstract class BaseSettingFragment(private val title: Int) : Fragment(R.layout.fragment_list) {

    /**
     * Pairs of a label's string resource and its action, shown in list order.
     */
    abstract fun entries(): List<Pair<Int, () -> Unit>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<MaterialToolbar>(R.id.toolbar).apply { setTitle(title) }.setBackButton(ClickListener(this, 7))
        // entries() is read again on each view creation.
        view.findViewById<MyRecyclerView>(R.id.list).adapter = object : ItemAdapter<Pair<Int, () -> Unit>>({ getString(it.first) }) {
            override fun onClick(item: Pair<Int, () -> Unit>) = item.second()
        }.apply { update(entries()) }
    }
}
