package com.bradelin.gomusic.ui.fragments

import androidx.fragment.app.Fragment

/**
 * Only what `ClickListener` (kind 8) calls: a screen whose back button pops the back stack.
 */
class DetailDialogFragment : Fragment()
