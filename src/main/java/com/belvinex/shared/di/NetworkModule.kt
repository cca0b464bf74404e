package com.belvinex.shared.di

/**
 * Holds the backend's address: the system property `gomusic.api.url` when set (the tests and the
 * start command point it at the backend stand-in on 127.0.0.1), else the app's own backend.
 */
class NetworkModule {
    companion object {
        val baseUrl: String
            get() = System.getProperty("gomusic.api.url", "https://api.example")
    }
}
