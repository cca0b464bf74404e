/*
 * Runs readSession on the default dispatcher and returns the stored session, or null.
 */
package com.belvinex.shared.data.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppHeaders.loadSession(): String? = withContext(Dispatchers.Default) {
    readSession()
}
