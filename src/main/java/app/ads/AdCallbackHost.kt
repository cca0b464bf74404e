package app.ads

import E1.f_2
import J0.e_2
import K.M_2
import Q.a_2
import Q.d
import U2.n_2
import adevents.AdEvent
import ads.AdPosition
import ads.AdType
import android.view.View
import b3.m_2
import com.bytedance.sdk.openadsdk.api.plugin.ud_2
import com.bradelin.gomusic.ui.MainActivity
import e.i_2
import e.j_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.LinkedHashMap
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import l.g_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Each method casts host to the type it needs, so only methods that match the host given at
 * construction can be called.
 */
class AdCallbackHost(host: Any?, type: Int) :
    Flow<Any?>, g_2, m.b, Callback<Any?> {

    val host: Any? = host
    val type: Int = type

    constructor(source: i_2) : this(h2.w_2.c0(source.a), 7)
    /**
     * Type 7 starts with an empty LinkedHashMap, which putOrRemove requires; any other type wraps
     * a3.d.h in m_2.
     */
    constructor(type: Int) : this((
        if (type == 7) LinkedHashMap<Any?, Any?>() else
            m_2(a3.d.h)), type)

    override fun b(key: l.b, value: j_2, map: Map<*, *>, size: Long) {
        (host as n_2).c(key, value, map, size)
    }

    fun getNetworkCacheDir(): File {
        val cacheDir = File(ud_2.ud(
            ((host as M_2).a_6)), "lottie_network_cache").apply {
            // A plain file with the directory's name would make mkdirs fail, so it is deleted
            // first.
            if (isFile) {
                delete()
            }
            if (!exists()) {
                mkdirs()
            }
        }
        return cacheDir
    }

    override fun clear() {
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        (host as Flow<Any?>).collect((f_2(collector, 0)))
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        when (type) {
            // Type 11 passes the failure to the m3.i_2 host; every other type resumes a suspended
            // continuation with it.
            11 -> (host as m3.i_2<Response<Any?>>).completeExceptionally(e)
            else -> {
                (host as CancellableContinuation<Any?>).resumeWith(Result.failure(e))
            }
        }
    }

    override fun f(level: Long) {
    }

    override fun g(key: l.b): l.c? {
        return null
    }

    override fun getSize(): Long {
        return 0
    }

    override fun dispose() {
        val holder = e_2.p(
            (host as View))
        // Only the instance still stored in holder.b clears the holder; if another one has
        // replaced it, this call returns without doing anything.
        val isCurrent = synchronized(holder) {
            this === holder.b
        }
        if (!isCurrent) {
            return
        }
        e_2.p(host as View).a()
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (type) {
            11 -> (host as m3.i_2<Response<Any?>>).complete(response)
            else -> {
                // Non-2xx responses resume as HttpException failures; a successful response with
                // no body resumes with null.
                if (response.isSuccessful) {
                    (host as CancellableContinuation<Any?>).resumeWith(Result.success(response.body()))
                } else {
                    (host as CancellableContinuation<Any?>).resumeWith(Result.failure
                        (HttpException(response)))
                }
            }
        }
    }

    @Throws(IOException::class)
    fun writeCacheFile(url: String, inputStream: InputStream,
                       format: a_2): File {
        // The file is written and returned under the temporary name; nothing here renames it.
        val tempCacheFileName = buildCacheFileName(
            url, format, true
        )
        val cacheFile = File(
            this.getNetworkCacheDir(),
            tempCacheFileName
        )

        // use closes both streams even if a read or write throws, which can leave a partial file
        // behind.
        inputStream.use { source ->
            FileOutputStream(cacheFile).use { output ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // read returns -1 only at end of stream, and only bytesRead bytes of each
                // 1024-byte buffer are written.
                while (source.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        }
        return cacheFile
    }

    fun onInterstitialFailed(
        adType: AdPosition,
        placementId: String?,
        requestId: String,
        errorCode: Int?,
        errorMessage: String?
    ) {
        val mainActivity = host as MainActivity
        mainActivity.adViewModel.reportFailure(
            AdType.INTERSTITIAL,
            AdEvent.FAIL,
            errorCode,
            errorMessage,
            placementId,
            requestId,
            adType.code
        )
    }

    fun onSplashShown(
        adType: AdPosition,
        placementId: String?,
        reqId: String?,
        providerName: String?,
        providerId: String?
    ) {
        val mainActivity = host as MainActivity
        val splashType = AdType.SPLASH

        mainActivity.adViewModel.reportAdInfo(
            adType.code,
            placementId,
            providerName,
            providerId,
            "interstitial",
            reqId
        )
    }

    fun onInterstitialClick(adType: AdPosition, placementId: String?, reqId: String?) {
        val mainActivity = host as MainActivity
        mainActivity.adViewModel.reportEvent(
            AdType.INTERSTITIAL,
            AdEvent.CLICK,
            placementId,
            reqId,
            adType.code,
        )
    }

    fun onInterstitialShow(adType: AdPosition, placementId: String?, reqId: String?) {
        val mainActivity = host as MainActivity
        mainActivity.adViewModel.reportEvent(
            AdType.INTERSTITIAL,
            AdEvent.SHOW,
            placementId,
            reqId,
            adType.code,
        )
    }

    fun onInterstitialClose(adType: AdPosition, placementId: String?, reqId: String?) {
        val mainActivity = host as MainActivity
        mainActivity.adViewModel.reportEvent(
            AdType.INTERSTITIAL,
            AdEvent.CLOSE,
            placementId,
            reqId,
            adType.code,
        )
        // The showing flag is reset before the refresh is requested.
        mainActivity.adViewModel.interstitialShowing=false
        mainActivity.adViewModel.refreshAds(true)
    }

    fun onInterstitialSucceeded(adType: AdPosition, placementId: String?, reqId: String?) {
        val mainActivity = host as MainActivity
        mainActivity.adViewModel.reportEvent(
            AdType.INTERSTITIAL,
            AdEvent.SUCCESS,
            placementId,
            reqId,
            adType.code,
        )
    }

    fun putOrRemove(key: d, value: Any?) {
        // A null value removes the key, so the map never holds null values.
        if (value != null) {
            (host as LinkedHashMap<Any?, Any?>)[key] = value
        } else {
            (host as LinkedHashMap<Any?, Any?>).remove(key)
        }
    }

    override fun toString(): String {
        return when (type) {
            // Type 3 wraps the host string in angle brackets, e.g. "abc" becomes "<abc>".
            3 -> StringBuilder("<")
                .append(host as String)
                .append('>')
                .toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun buildCacheFileName(url: String, format: a_2, hasTempSuffix: Boolean): String {
            val sanitizedUrl = url.replace("\\W+".toRegex(), "")
            val base = StringBuilder().append("lottie_cache_").append(sanitizedUrl).toString()
            // With the temp flag the name ends in ".temp" followed by format.a; without it, only
            // format.a is appended.
            return base + (if (hasTempSuffix) ".temp" + format.a else format.a)
        }
    }
}
