/*
 * Stores the user's privacy-consent choice through DataStorePreferenceStorage.agreePrivacy, on the
 * IO dispatcher by default; UseCase turns any failure, including a storage of another class
 * failing the cast, into EXECUTE_ERROR.
 */
package com.belvinex.shared.domain.prefs

import com.belvinex.shared.data.prefs.DataStorePreferenceStorage
import com.belvinex.shared.data.prefs.PreferenceStorage
import com.belvinex.shared.domain.UseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AgreePrivacyActionUseCase(
    private val preferenceStorage: PreferenceStorage,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UseCase<Boolean, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameters: Boolean) {
        (preferenceStorage as DataStorePreferenceStorage).agreePrivacy(parameters)
    }

}
