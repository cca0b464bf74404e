/*
 * Runs the ad config fetch, its error mapping and the ad and eCPM reports through the app's Hilt
 * components, over real HTTP to a local backend. viewModelComponent builds the singleton,
 * activity-retained and view-model components by hand from their modules, so view models, use
 * cases and storage come from one graph. components starts a backend with a config before building
 * them. Two tests instead set the gomusic.api.url system property themselves before building the
 * components: one to control the served config file, one to reach a host that never resolves.
 */
package com.belvinex.shared.data

import ad.config.model.AdConfigModel
import backend.BackendStandIn
import coil3.Extras
import com.belvinex.shared.data.net.AppHeaders
import com.belvinex.shared.data.net.readSession
import com.belvinex.shared.data.prefs.PreferenceStorage
import com.belvinex.shared.di.NetworkModule
import com.belvinex.shared.di.PreferencesStorageModule
import com.belvinex.shared.domain.prefs.AgreePrivacyActionUseCase
import com.belvinex.shared.enums.AdNet
import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.enums.AdType
import com.belvinex.shared.result.ErrorResult
import com.belvinex.shared.result.Result
import com.belvinex.shared.viewmodel.AdViewModel
import com.bradelin.gomusic.logic.`DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
import com.bradelin.gomusic.logic.`DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`
import com.bradelin.gomusic.logic.`DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl`
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.Backend

/** The ad backend jobs through the app's own components, with real HTTP to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdBackendTest {

    /**
     * Stopped after each test; it stays null in the test that only uses the unresolvable host.
     */
    private var backend: BackendStandIn? = null

    private fun components(configJson: String?): `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl` {
        backend = Backend.start(configJson)
        return viewModelComponent()
    }

    private fun viewModelComponent(): `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl` {
        // Each call constructs a fresh singleton component, so its providers, including the
        // network module, are created anew for that call.
        val singleton = `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`(
            ApplicationContextModule(RuntimeEnvironment.getApplication()), NetworkModule(), PreferencesStorageModule(), Extras.Companion)
        return `DaggerGramophoneApplication_HiltComponents_SingletonC$ViewModelCImpl`(
            singleton, `DaggerGramophoneApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(singleton))
    }

    @After
    fun stop() = Backend.stop(backend)

    @Test
    fun configFetchPublishesAndStoresTheConfig() = runBlocking {
        val viewModels = components("""{"isEnable":true,"csjAppId":"c1","splashAd":{"isEnable":true,"csjAdId":"s1"}}""")
        val model = viewModels.adViewModelProvider.get() as AdViewModel
        // loadAdConfig returns before the config arrives, so adConfig is filled later, hence the
        // wait.
        model.loadAdConfig()
        Backend.waitFor("the config") { model.adConfig.value != null }
        val config = model.adConfig.value!!
        assertEquals("s1", config.splashAd!!.csjAdId)
        val storage = viewModels.singletonCImpl.providePreferenceStorageProvider.get() as PreferenceStorage
        // The stored copy is written apart from the published value, so it gets its own wait.
        Backend.waitFor("the stored copy") { runBlocking { storage.adConfig.first() } != null }
        // The preference store keeps the config as JSON text; decoding it must give back the model
        // that was published.
        assertEquals(config, Json.decodeFromString(AdConfigModel.serializer(), storage.adConfig.first()!!))
    }

    @Test
    fun serverCodesAndHttpErrorsMapToErrors() = runBlocking {
        // createTempFile followed by delete leaves a path with no file, so the backend has no
        // config to serve.
        val configFile = File.createTempFile("adconfig", ".json").apply { delete() }
        backend = BackendStandIn.start(configFile.toPath())
        System.setProperty("gomusic.api.url", backend!!.url())
        val useCase = viewModelComponent().getAdConfigRemoteUseCase()
        // The use case emits Loading first; the missing config then maps to code 404 with the
        // message shown.
        assertEquals(listOf(Result.Loading.INSTANCE, Result.Error<AdConfigModel>(ErrorResult(404, "no ad config"))), useCase(Unit).toList())
        configFile.writeText("[1]")
        // Serving [1] in place of a config object ends the flow with error 80003.
        assertEquals(Result.Error<AdConfigModel>(ErrorResult(80003, "网络请求失败")), useCase(Unit).toList().last())
    }

    @Test
    fun anUnknownHostMapsToTheConnectError() = runBlocking {
        // The .invalid top-level domain is reserved and never resolves, so the request cannot
        // connect and maps to error 80002.
        System.setProperty("gomusic.api.url", "http://unknown-host.invalid")
        assertEquals(Result.Error<AdConfigModel>(ErrorResult(80002, "网络连接失败")),
            viewModelComponent().getAdConfigRemoteUseCase()(Unit).toList().last())
    }

    @Test
    fun reportsReachTheBackendWithTheSessionHeader() = runBlocking {
        val viewModels = components("{}")
        val storage = viewModels.singletonCImpl.providePreferenceStorageProvider.get() as PreferenceStorage
        // Agreeing to the privacy terms first stores a session, which the reports then carry in
        // their header.
        AgreePrivacyActionUseCase(storage, Dispatchers.IO)(true)
        val model = viewModels.adViewModelProvider.get() as AdViewModel

        model.addAdReport(AdType.SPLASH, AdStatus.FAIL, 3, "no fill", "pos1", "req1", AdNet.GDT)
        model.addEcpmReport(posId = "pos2", ecpm = "120", requestId = "gdt-req", adType = "interstitial", adRequestId = "req2")
        Backend.waitFor("both reports") { backend!!.reports().size == 1 && backend!!.ecpmReports().size == 1 }

        // The report arrives as string fields: enums as lowercase names, AdStatus.FAIL as 2, the
        // error code as text, and the position under adId.
        assertEquals(mapOf("adType" to "splash", "adStatus" to "2", "adErrorCode" to "3", "adErrorMsg" to "no fill",
            "adId" to "pos1", "requestId" to "req1", "adn" to "gdt"), backend!!.reports()[0])
        val ecpm = Json.parseToJsonElement(backend!!.ecpmReports()[0]).jsonObject
        // In the eCPM report's JSON the position id is sent as slotId.
        assertEquals("pos2", ecpm["slotId"]!!.jsonPrimitive.content)
        assertEquals("120", ecpm["ecpm"]!!.jsonPrimitive.content)
        assertEquals("gdt-req", ecpm["requestId"]!!.jsonPrimitive.content)
        assertEquals("req2", ecpm["adRequestId"]!!.jsonPrimitive.content)

        // readSession returns the session stored when consent was given; the header of the latest
        // request must carry the same value.
        val session = AppHeaders(storage).readSession()
        val header = Json.parseToJsonElement(backend!!.headers().last()).jsonObject
        assertEquals(session, header["session"]!!.jsonPrimitive.content)
        // content reads the primitive as text, so the check passes whether appId is sent quoted or
        // as a number.
        assertEquals(1016, header["appId"]!!.jsonPrimitive.content.toInt())
    }
}
