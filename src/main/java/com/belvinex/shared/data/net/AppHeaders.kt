/*
 * Holds fixed numeric header values plus the preference storage that the session extensions read
 * from.
 */
package com.belvinex.shared.data.net

import com.belvinex.shared.data.prefs.PreferenceStorage

class AppHeaders(val preferenceStorage: PreferenceStorage) {

    val appId: Int = 1016

    val channelId: Int = 1001

    val appVersionCode: Int = 1
}
