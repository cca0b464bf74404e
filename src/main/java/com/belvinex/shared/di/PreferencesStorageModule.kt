package com.belvinex.shared.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Holds the app's preference DataStore; the singleton component keeps one instance of this module.
 */
class PreferencesStorageModule {

    /**
     * Keep one delegate per file name. A second DataStore active on "preferences" in the same
     * process throws.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "preferences")
}
