package com.bradelin.gomusic

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.preference.PreferenceManager

import app.ads.AdCallbackHost
import app.service.AudioThumbnailFactory
import com.bradelin.gomusic.logic.GramophoneApplication_GeneratedInjector

import dagger.hilt.android.internal.managers.ApplicationComponentManager

import com.umeng.commonsdk.UMConfigure

import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader

import dagger.hilt.internal.GeneratedComponentManager

class GramophoneApplication : Application(), SingletonImageLoader.Factory, GeneratedComponentManager<Any> {

    @JvmField
    val componentManager = ApplicationComponentManager(AdCallbackHost(this, 8))
    @JvmField
    var initialized = false

    /** Returns the application component. */
    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    /**
     * The initialized flag limits the component cast to the first call, but super.onCreate runs on
     * every call.
     */
    fun initializeOnce() {
        if (!initialized) {
            initialized = true
            // The cast checks the component type; there is nothing to inject.
            (componentManager.generatedComponent() as GramophoneApplication_GeneratedInjector).javaClass
        }
        super.onCreate()
    }

    override fun onCreate() {
        initializeOnce()
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Android 14 specific: cancel the playback service's media notification on startup.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(DefaultMediaNotificationProvider.DEFAULT_NOTIFICATION_ID)
        }
        // Apply the saved night mode on startup.
        prefs.getString("theme_mode", "0")?.let {
            // A missing key reads as "0" and follows the system; any other stored value leaves the
            // default night mode unchanged.
            when (it) {
                "0" -> { // Follow system
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
                "1" -> { // Dark
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                "2" -> { // Light
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
        }
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "1016_1006")
    }



    /**
     * Only the audio thumbnail decoder is registered, and only on Android 10 (Q) and above; on
     * older releases the loader has no components of its own.
     */
    override fun newImageLoader(context: PlatformContext): ImageLoader {
        val builder = ImageLoader.Builder(context)
        builder.components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(AudioThumbnailFactory())
            }
        }
        return builder.build()
    }
}
