package com.belvinex.shared.data.prefs

import kotlinx.coroutines.flow.Flow

/**
 * Storage passed into the use cases and ad view models: the consent flag and the ad config.
 */
interface PreferenceStorage {

    val agreePrivacy: Flow<Boolean>

    suspend fun agreePrivacy(agreed: Boolean)

    /**
     * Null means no ad config is held, and callers must handle that case.
     */
    val adConfig: Flow<String?>

    suspend fun setAdConfig(value: String)
}
