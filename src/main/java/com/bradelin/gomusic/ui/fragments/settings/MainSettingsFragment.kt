/*
 * The top settings screen, whose two entries open the behaviour settings and the folder blacklist.
 */
package com.bradelin.gomusic.ui.fragments.settings

import com.bradelin.gomusic.R
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.fragments.BaseSettingFragment

/**
 * The app's settings: the behaviour settings and the folder blacklist.
 */
class MainSettingsFragment : BaseSettingFragment(R.string.menu_settings) {
    /**
     * Each tap hands a new fragment instance to the activity's showFragment.
     */
    override fun entries() = listOf(
        R.string.settings_behavior to { (requireActivity() as MainActivity).showFragment(BehaviorSettingsTopFragment(), null) },
        R.string.settings_blacklist to { (requireActivity() as MainActivity).showFragment(BlacklistSettingsFragment(), null) }
    )
}
