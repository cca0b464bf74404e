/*
 * Adds a Base64 header named data to each request bound for the backend's host and passes other
 * requests through unchanged. For a matching host, intercept loads the session and the stored
 * OAID, fills a HeaderModel with app, device and session facts, serializes it to JSON and encodes
 * it as unwrapped Base64.
 */
package com.belvinex.shared.di

import android.os.Build
import android.util.Base64

import ad.config.model.HeaderModel
import com.belvinex.shared.data.net.AppHeaders
import com.belvinex.shared.data.net.loadSession
import com.belvinex.shared.data.prefs.DataStorePreferenceStorage

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

import java.util.UUID

/**
 * appHeaders supplies the app and channel ids, version code, session loader and preference storage
 * read on each matching request.
 */
class AppHeaderInterceptor(private val appHeaders: AppHeaders) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // 组装特征头
        val newRequest = if (NetworkModule.baseUrl.contains(request.url.host)) {
            // Blocks the OkHttp calling thread until the session is loaded; an exception from
            // loadSession leaves intercept uncaught.
            val session = runBlocking {
                appHeaders.loadSession()
            }
            // The device's OAID, once the launcher has kept it (AdViewModel.uploadOaid).
            val oaid = runBlocking {
                (appHeaders.preferenceStorage as DataStorePreferenceStorage).dataStore.data.first()[DataStorePreferenceStorage.PreferencesKeys.PREF_OAID]
            }
            // Timestamp and uuid are made fresh on each call, so every request gets its own
            // values.
            val model = HeaderModel(
                appId = appHeaders.appId,
                channelId = appHeaders.channelId,
                manufacturer = Build.MANUFACTURER,
                brand = Build.BRAND,
                osVersionCode = Build.VERSION.SDK_INT,
                appVersionCode = appHeaders.appVersionCode,
                timestamp = System.currentTimeMillis(),
                uuid = UUID.randomUUID().toString(),
                session = session,
                adVersion = 3,
                oaid = oaid
            )
            // JSON 序列化后 Base64 (NO_WRAP) 编码
            val data = Base64.encodeToString(
                Json.encodeToString(HeaderModel.serializer(), model).toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
            // The built Headers replace the whole header set, so the forwarded request carries
            // only data; method and body are copied over.
            request.newBuilder().headers(
                Headers.Builder().add("data", data).build()
            ).method(request.method, request.body).build()
        } else request
        return chain.proceed(newRequest)// 放行
    }


}
