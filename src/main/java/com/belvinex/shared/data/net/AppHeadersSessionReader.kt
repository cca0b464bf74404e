/*
 * Reads the session once, since first() takes only the current DataStore snapshot; it is null
 * until agreePrivacy stores one.
 */
package com.belvinex.shared.data.net

import com.belvinex.shared.data.prefs.DataStorePreferenceStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun AppHeaders.readSession(): String? =
    (preferenceStorage as DataStorePreferenceStorage).dataStore.data.map { prefs ->
        prefs[DataStorePreferenceStorage.PreferencesKeys.PREF_APP_SESSION]
    }.first()
