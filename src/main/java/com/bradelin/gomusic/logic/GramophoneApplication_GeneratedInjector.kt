package com.bradelin.gomusic.logic

/**
 * Hilt's injector of the application; the application has no injected fields, so it has no method.
 */
interface GramophoneApplication_GeneratedInjector
