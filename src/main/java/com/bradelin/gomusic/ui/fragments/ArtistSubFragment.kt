package com.bradelin.gomusic.ui.fragments

import androidx.fragment.app.Fragment

/**
 * Only what `ClickListener` (kind 6) calls: a screen whose back button pops the back stack.
 */
class ArtistSubFragment : Fragment()
