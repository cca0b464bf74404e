/*
 * Makes the launcher's Hilt base the shared HiltActivity.
 */
package com.bradelin.gomusic.launcher

typealias Hilt_LauncherActivity = com.bradelin.gomusic.logic.HiltActivity
