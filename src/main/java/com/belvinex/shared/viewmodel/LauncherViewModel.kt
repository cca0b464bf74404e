package com.belvinex.shared.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvinex.shared.domain.prefs.AgreePrivacyActionUseCase
import com.belvinex.shared.domain.prefs.AgreePrivacyUseCase

/**
 * The launcher screen's view model: reads and stores the privacy consent.
 */
class LauncherViewModel(
    application: Application,
    private val agreePrivacyUseCase: AgreePrivacyUseCase,
    private val agreePrivacyActionUseCase: AgreePrivacyActionUseCase
) : AndroidViewModel(application)
