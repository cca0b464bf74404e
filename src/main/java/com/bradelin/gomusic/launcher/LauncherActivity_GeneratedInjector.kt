package com.bradelin.gomusic.launcher

/**
 * Hilt's injector of the launcher; the activity has no injected fields, so it has no method.
 */
interface LauncherActivity_GeneratedInjector
