/*
 * Lists every folder the last library scan found in a BlacklistFolderAdapter backed by the default
 * shared preferences, the same store the library loader reads its folderFilter set from.
 */
package com.bradelin.gomusic.ui.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager
import app.subscribe.ui.ClickListener
import app.subscribe.ui.setBackButton
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.ui.LibraryViewModel
import com.bradelin.gomusic.logic.ui.MyRecyclerView
import com.bradelin.gomusic.ui.adapters.BlacklistFolderAdapter
import com.google.android.material.appbar.MaterialToolbar

/**
 * The folder blacklist: every folder holding songs, each with its box.
 */
class BlacklistSettingsFragment : Fragment(R.layout.fragment_list) {

    private val libraryViewModel: LibraryViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<MaterialToolbar>(R.id.toolbar).apply { setTitle(R.string.settings_blacklist) }.setBackButton(ClickListener(this, 1))
        // The folders are a snapshot taken at view creation: empty before any scan, and otherwise
        // in sorted order, since the loader publishes them from a sorted set.
        view.findViewById<MyRecyclerView>(R.id.list).adapter = BlacklistFolderAdapter(
            PreferenceManager.getDefaultSharedPreferences(requireContext()), libraryViewModel.allFolderSet.value.orEmpty().toList())
    }
}
