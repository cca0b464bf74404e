package com.belvinex.shared.data.prefs;

/**
 * Marker interface passed into the ad view models; it declares no members.
 */
public abstract interface PreferenceStorage {
}
