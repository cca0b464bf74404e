/*
 * Filters the library's songs by title as the user types, with one SongAdapter shared between the
 * filter lambda and the list.
 */
package com.bradelin.gomusic.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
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

/**
 * Search: the songs whose title holds the text typed.
 */
class SearchFragment : Fragment(R.layout.fragment_list) {

    private val libraryViewModel: LibraryViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val songs = SongAdapter(requireActivity() as MainActivity)
        view.findViewById<MaterialToolbar>(R.id.toolbar).apply { setTitle(R.string.menu_search) }.setBackButton(ClickListener(this, 10))
        view.findViewById<MyRecyclerView>(R.id.list).adapter = songs
        // Matching ignores case, so "lo" finds "Hello"; null text becomes the empty string, which
        // every title contains, while songs with a null title never match.
        val search = { text: CharSequence? ->
            songs.update(libraryViewModel.mediaItemList.value.orEmpty().filter { it.mediaMetadata.title?.contains(text ?: "", true) == true })
        }
        view.findViewById<EditText>(R.id.search).apply { visibility = View.VISIBLE }.doAfterTextChanged(search)
        // Fills the list before any typing; the song list is read on each call, not observed, so a
        // later library load shows only after the text changes.
        search(null)
    }
}
