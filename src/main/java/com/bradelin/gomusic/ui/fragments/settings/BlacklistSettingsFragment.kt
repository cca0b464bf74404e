package com.bradelin.gomusic.ui.fragments.settings

import androidx.fragment.app.Fragment

/**
 * Only what `ClickListener` (its last kind) calls: a screen whose back button pops the back stack.
 */
class BlacklistSettingsFragment : Fragment()
