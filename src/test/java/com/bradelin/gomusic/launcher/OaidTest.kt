package com.bradelin.gomusic.launcher

import backend.BackendStandIn
import com.umeng.commonsdk.UMConfigure
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.Backend

/** The launcher's OAID listener: the device's OAID is kept for the backend's headers, and the ad config loads. */
@RunWith(RobolectricTestRunner::class)
class OaidTest {

    private var backend: BackendStandIn? = null

    @After
    fun stop() {
        // Clears the OAID so it does not carry over into later tests in the same process.
        UMConfigure.setDeviceOaid(null)
        Backend.stop(backend)
    }

    @Test
    fun theOaidGoesUpInTheHeadersOnceTheConfigIsLoaded() {
        UMConfigure.setDeviceOaid("oaid-1")
        backend = Backend.start("""{"isEnable":true}""")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val model = launcher.getAdViewModel()
        Backend.waitFor("the ad config") { model.adConfig.value != null }
        model.refreshAds(true)
        Backend.waitFor("a request carrying the OAID") { backend!!.headers().any { "\"oaid\":\"oaid-1\"" in it } }
        assertTrue(model.adConfig.value!!.isEnable)
    }
}
