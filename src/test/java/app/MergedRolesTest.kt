/*
 * Checks three roles that share no state: Lottie network-cache naming and writing on
 * AdCallbackHost, the Retrofit callback paths of AdCallbackHost and CoroutineCallAdapter that
 * resume a suspended coroutine, and DelegatingHandler's version-info collection. The Retrofit
 * tests hand the callbacks a reflective Call whose request is tagged with a Retrofit Invocation
 * for ApiService.getAdConfig. await bridges those callbacks to a return value or a thrown
 * exception. The version test builds each handler from a shared.InfoSource lambda that supplies
 * the app's own map.
 */
package app

import app.ads.AdCallbackHost
import app.delegate.DelegatingHandler
import app.network.adapter.CoroutineCallAdapter
import com.airbnb.lottie.network.FileExtension
import com.belvinex.shared.data.net.ApiService
import java.io.File
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/** The rules the merged classes' remaining roles carry. */
@RunWith(RobolectricTestRunner::class)
class MergedRolesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lottieCacheFilesAreNamedFromTheUrlAndWrittenUnderTheTempName() {
        assertEquals("lottie_cache_httpsxcomajson.temp.json", AdCallbackHost.buildCacheFileName("https://x.com/a.json", FileExtension.JSON, true))
        assertEquals("lottie_cache_httpsxcomazip.zip", AdCallbackHost.buildCacheFileName("https://x.com/a.zip", FileExtension.ZIP, false))
        // A plain file sits where the lottie_network_cache directory belongs.
        File(app.cacheDir, "lottie_network_cache").writeText("a file in the directory's place")
        val written = AdCallbackHost(app, 0).writeCacheFile("https://x.com/a.json", "{}".byteInputStream(), FileExtension.JSON)
        // The write still returns a file inside a directory of that name, so the blocking file has
        // been replaced, and the stream's bytes are in it.
        assertEquals(File(File(app.cacheDir, "lottie_network_cache"), "lottie_cache_httpsxcomajson.temp.json"), written)
        assertEquals("{}", written.readText())
    }

    /**
     * A java.lang.reflect.Proxy Call whose request() returns the built request and whose every
     * other method returns null.
     */
    private fun call(): Call<Any?> {
        val method = ApiService::class.java.getMethod("getAdConfig", Continuation::class.java)
        // The Invocation tag lets the null-body error name the declaring service and method.
        val request = okhttp3.Request.Builder().url("http://127.0.0.1/api/ad/config").tag(Invocation::class.java, Invocation.of(method, listOf<Any>())).build()
        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, m, _ -> if (m.name == "request") request else null } as Call<Any?>
    }

    /**
     * Suspends until the continuation handed to respond is resumed, then returns its value or
     * throws the exception it was resumed with.
     */
    private fun await(respond: (Any) -> Unit): Any? = runBlocking { suspendCancellableCoroutine { respond(it) } }

    @Test
    fun retrofitCallbacksResumeWithTheBodyOrFail() {
        // A host built on the continuation resumes it from onResponse; a successful response
        // resumes with its body.
        assertEquals("ok", await { AdCallbackHost(it, 0).onResponse(call(), Response.success("ok")) })
        try {
            // A non-2xx response resumes with an HttpException that keeps the status code.
            await { AdCallbackHost(it, 0).onResponse(call(), Response.error(500, "".toResponseBody())) }
            fail("HTTP 500 is an error")
        } catch (expected: HttpException) {
            assertEquals(500, expected.code())
        }
        try {
            // A success with a null body fails with KotlinNullPointerException, whose message is
            // built from the Invocation's class and method.
            await { CoroutineCallAdapter(it).onResponse(call(), Response.success(null)) }
            fail("a null body is an error")
        } catch (expected: KotlinNullPointerException) {
            assertEquals("Response from ${ApiService::class.java.name}.getAdConfig was null but response body type was declared as non-null", expected.message)
        }
    }

    @Test
    fun versionInfoFallsBackToThePackageWhenTheAppGivesTooLittle() {
        val complete = mapOf<String, Any?>("version_name" to "9", "version_code" to 9, "update_version_code" to 90)
        // When the app supplies all three keys, the map comes back equal to them.
        assertEquals(complete, DelegatingHandler(app, shared.InfoSource { HashMap(complete) }, null, 0).collectVersionInfo())
        // With only version_name supplied, every key comes from the package info, even
        // version_name, and update_version_code copies versionCode.
        val info = DelegatingHandler(app, shared.InfoSource { hashMapOf<String, Any?>("version_name" to "9") }, null, 0).collectVersionInfo()
        val pkg = app.packageManager.getPackageInfo(app.packageName, 0)
        assertEquals(pkg.versionName, info["version_name"])
        assertEquals(pkg.versionCode, info["version_code"])
        assertTrue("update_version_code falls back to the version code", info["update_version_code"] == pkg.versionCode)
    }
}
