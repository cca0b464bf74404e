/*
 * Builds each singleton object on demand, chosen by id: 0 is the Retrofit ApiService, 1 the
 * AppHeaders, 2 the DataStore-backed PreferenceStorage. It reaches its dependencies through the
 * component's cached providers rather than by calling itself, so each dependency is still built
 * only once.
 */
package com.bradelin.gomusic.logic

import android.content.Context
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvinex.shared.data.net.ApiService
import com.belvinex.shared.data.net.AppHeaders
import com.belvinex.shared.data.prefs.DataStorePreferenceStorage
import com.belvinex.shared.data.prefs.PreferenceStorage
import com.belvinex.shared.di.AppHeaderInterceptor
import com.belvinex.shared.di.NetworkModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
class `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
  @JvmField val singletonCImpl: `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`,
  @JvmField val id: Int,
) : Provider<Any> {
  override fun `get`(): Any {
    when (id) {
      0 -> {
        // Going through the cached provider runs id 1, and in turn id 2, on first use; later
        // requests reuse those instances.
        val appHeaders: AppHeaders = singletonCImpl.provideAppHeadersProvider.get() as AppHeaders
        val builder = OkHttpClient.Builder()
        // Each timeout below is 15 seconds. With retryOnConnectionFailure, OkHttp may retry a
        // request after a failed connection.
        builder.retryOnConnectionFailure(true)
        builder.connectTimeout(15L, TimeUnit.SECONDS)
        builder.readTimeout(15L, TimeUnit.SECONDS)
        builder.writeTimeout(15L, TimeUnit.SECONDS)
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        // Every request through this client passes AppHeaderInterceptor, built with the shared
        // AppHeaders.
        builder.addInterceptor(AppHeaderInterceptor(appHeaders))
        val client: OkHttpClient = builder.build()
        // Responses with extra fields still decode because unknown keys are skipped. With
        // explicitNulls = false, null properties are left out when encoding, and absent nullable
        // fields decode as null.
        val json = Json {
          ignoreUnknownKeys = true
          isLenient = true
          explicitNulls = false
        }
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(NetworkModule.baseUrl).addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
        return retrofit.create<ApiService>(ApiService::class.java)
      }
      1 -> {
        return AppHeaders(singletonCImpl.providePreferenceStorageProvider.get() as PreferenceStorage)
      }
      2 -> {
        val applicationContext: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
        // dataStore is a Context extension declared inside PreferencesStorageModule
        return DataStorePreferenceStorage(with(singletonCImpl.preferencesStorageModule) { applicationContext.dataStore })
      }
      else -> throw AssertionError(id)
    }
  }
}
