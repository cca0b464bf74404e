/*
 * Reads whether the user has agreed to the privacy terms, on IO by default; a read failure comes
 * back as EXECUTE_ERROR.
 */
package com.belvinex.shared.domain.prefs

import com.belvinex.shared.data.prefs.PreferenceStorage
import com.belvinex.shared.domain.UseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class AgreePrivacyUseCase(
    private val preferenceStorage: PreferenceStorage,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UseCase<Unit, Boolean>(coroutineDispatcher) {

    /**
     * first() suspends until the flow emits once and then stops collecting, so later changes are
     * not seen.
     */
    override suspend fun execute(parameters: Unit) = preferenceStorage.agreePrivacy.first()

}
