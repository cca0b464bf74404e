package com.bradelin.gomusic.ui.fragments.settings

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.ListenerAdapter
import com.bradelin.gomusic.R
import com.bradelin.gomusic.ui.fragments.BaseSettingFragment

/**
 * The behaviour settings: access to the device's images, for covers kept beside the music; a denial
 * the system will not ask again gets an explanation (the [ListenerAdapter] result).
 */
class BehaviorSettingsTopFragment : BaseSettingFragment(R.string.settings_behavior) {

    /**
     * A field, so it is registered at construction, before the fragment starts.
     */
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
        ListenerAdapter(this, 0) as ActivityResultCallback<Map<String, Boolean>>)

    override fun entries() = listOf(R.string.settings_folder_images to {
        permissionLauncher.launch(when {
            // API 34 and up also asks for the user-selected visual access, so a partial grant can
            // still be given. API 33 asks for images only. Older versions ask for external
            // storage.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        })
    })
}
