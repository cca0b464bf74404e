package com.belvinex.shared.viewmodel

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coil3.SingletonImageLoader
import com.belvinex.shared.domain.prefs.AgreePrivacyActionUseCase
import com.belvinex.shared.domain.prefs.AgreePrivacyUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The launcher screen's view model: gets the image loader and the local library ready, and records
 * the privacy consent.
 */
class LauncherViewModel(
    application: Application,
    private val agreePrivacyUseCase: AgreePrivacyUseCase,
    private val agreePrivacyActionUseCase: AgreePrivacyActionUseCase
) : AndroidViewModel(application) {

    /** True once the app's image loader has been built. */
    val imageLoaderInit = MutableLiveData<Boolean>()

    /** True once the device's audio library has been looked up (readable or not). */
    val localLibrary = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO because the first get builds the app's loader. Later calls return that
            // same instance.
            SingletonImageLoader.get(application)
            imageLoaderInit.postValue(true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only the lookup matters here: the cursor is closed at once, and a null cursor is
                // skipped.
                application.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Audio.Media._ID), null, null, null)?.close()
            } catch (denied: SecurityException) {
                // Without the storage permission the main screen asks for it.
            }
            // Posted after a SecurityException too, so the launcher never waits on the storage
            // permission.
            localLibrary.postValue(true)
        }
    }

    /**
     * Records the consent when it is not yet given, which also writes a fresh session.
     */
    fun agreePrivacy() {
        viewModelScope.launch {
            // Any answer other than Success(true), including a failure, writes the consent again.
            if (agreePrivacyUseCase(Unit) != com.belvinex.shared.result.Result.Success(true)) agreePrivacyActionUseCase(true)
        }
    }
}
