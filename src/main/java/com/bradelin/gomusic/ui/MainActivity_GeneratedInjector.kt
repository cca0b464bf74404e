package com.bradelin.gomusic.ui

/**
 * Hilt's injector of the main screen; the activity has no injected fields, so it has no method.
 */
interface MainActivity_GeneratedInjector
