package com.bradelin.gomusic.ui.fragments

import androidx.fragment.app.Fragment

/**
 * Only what `ClickListener` (kind 7) calls: a screen whose back button pops the back stack.
 */
class BaseSettingFragment : Fragment()
