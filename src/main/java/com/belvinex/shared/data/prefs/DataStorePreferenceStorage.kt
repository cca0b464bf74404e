/*
 * Persists privacy consent, a session id and ad configuration in Preferences DataStore, and
 * exposes the reads as flows. Every agreePrivacy call also writes a fresh random session, which
 * AppHeaders.readSession later reads.
 */
package com.belvinex.shared.data.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStorePreferenceStorage(val dataStore: DataStore<Preferences>) : PreferenceStorage {

    override val agreePrivacy: Flow<Boolean>
        get() = dataStore.data.map {
            // Emits false when the key has never been written.
            it[PreferencesKeys.PREF_IS_AGREE_PRIVACY] ?: false
        }

    override suspend fun agreePrivacy(agreed: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.PREF_IS_AGREE_PRIVACY] = agreed
        }
        // A new UUID replaces the session on every call, whether agreed is true or false, in a
        // separate edit made after the consent edit.
        val session = UUID.randomUUID().toString()
        dataStore.edit {
            it[PreferencesKeys.PREF_APP_SESSION] = session
        }
    }

    override val adConfig: Flow<String?>
        get() = dataStore.data.map {
            // Emits null until setAdConfig has stored a value.
            it[PreferencesKeys.PREF_AD_CONFIG]
        }

    override suspend fun setAdConfig(value: String) {
        dataStore.edit {
            it[PreferencesKeys.PREF_AD_CONFIG] = value
        }
    }

    object PreferencesKeys {
        // 隐私协议是否同意
        val PREF_IS_AGREE_PRIVACY = booleanPreferencesKey("pref_is_agree_privacy")
        // 会话
        val PREF_APP_SESSION = stringPreferencesKey("pref_app_session")
        // 广告配置
        val PREF_AD_CONFIG = stringPreferencesKey("pref_ad_config")
        // 设备 OAID
        val PREF_OAID = stringPreferencesKey("pref_oaid")
    }
}
