package com.bradelin.gomusic.ui.fragments

import androidx.fragment.app.Fragment

/**
 * Only what `ClickListener` (kind 10) calls: a screen whose back button pops the back stack.
 */
class SearchFragment : Fragment()
