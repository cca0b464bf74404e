/*
 * Groups unrelated callbacks in one class, and the integer type stored with a host object decides
 * which of them applies. Each member casts host to what it needs: a map for putOrRemove, a Context
 * for the Lottie cache methods and the component, a future or coroutine continuation for the
 * Retrofit callbacks, a MainActivity for the interstitial events, or a String for toString.
 * writeCacheFile takes its file name from the companion's buildCacheFileName and its folder from
 * getNetworkCacheDir.
 */
package app.ads

import android.content.Context
import coil3.Extras
import com.airbnb.lottie.network.FileExtension
import com.belvinex.shared.enums.AdNet
import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.enums.AdType
import com.bradelin.gomusic.logic.`DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`
import com.belvinex.shared.di.NetworkModule
import com.belvinex.shared.di.PreferencesStorageModule
import com.bradelin.gomusic.ui.MainActivity
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Only onFailure, onResponse and toString look at type; every other member casts host directly, so
 * it must be called on an instance built with a matching host, or the cast throws
 * ClassCastException.
 */
class AdCallbackHost(host: Any?, type: Int) :
    ComponentSupplier, Callback<Any?> {

    val host: Any? = host
    val type: Int = type

    /**
     * Type 7 holds a copy of the extras' map, which putOrRemove edits.
     */
    constructor(source: Extras) : this(source.asMap().toMutableMap(), 7)

    /**
     * Type 8 builds the application's singleton component from the application (the host).
     */
    override fun get(): Any = `DaggerGramophoneApplication_HiltComponents_SingletonC$SingletonCImpl`(
        ApplicationContextModule(host as Context), NetworkModule(), PreferencesStorageModule(), Extras.Companion)

    /**
     * This runs on every writeCacheFile call. A plain file holding the cache name is deleted
     * first, because mkdirs cannot create a directory over it; an existing directory is kept with
     * its contents.
     */
    fun getNetworkCacheDir(): File {
        return File((host as Context).cacheDir, "lottie_network_cache").apply {
            if (isFile) {
                delete()
            }
            if (!exists()) {
                mkdirs()
            }
        }
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        when (type) {
            // Type 11 completes the host future with the failure; every other type resumes a
            // suspended continuation with it.
            11 -> (host as CompletableFuture<Response<Any?>>).completeExceptionally(e)
            else -> {
                (host as CancellableContinuation<Any?>).resumeWith(Result.failure(e))
            }
        }
    }

    /**
     * Type 11 receives the whole Response, so a 404 still completes the future normally; the other
     * types unwrap the body on a 2xx status and turn any other status into an HttpException
     * failure.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (type) {
            11 -> (host as CompletableFuture<Response<Any?>>).complete(response)
            else -> {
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
                       format: FileExtension): File {
        val tempCacheFileName = buildCacheFileName(
            url, format, true
        )
        val cacheFile = File(
            this.getNetworkCacheDir(),
            tempCacheFileName
        )

        // use closes both streams even when copying throws, so this method always closes the
        // caller's inputStream; an existing file with the same name is truncated and overwritten.
        inputStream.use { source ->
            FileOutputStream(cacheFile).use { output ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // Writing only bytesRead bytes keeps a short final chunk from adding stale bytes
                // left in the buffer.
                while (source.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        }
        return cacheFile
    }

    /**
     * reportFailure takes the error code and message before placementId, requestId and adn, which
     * is a different order from this callback's parameters.
     */
    fun onInterstitialFailed(
        adn: AdNet,
        placementId: String?,
        requestId: String,
        errorCode: Int?,
        errorMessage: String?
    ) {
        val mainActivity = host as MainActivity
        mainActivity.adViewModel.reportFailure(
            AdType.INTERSTITIAL,
            AdStatus.FAIL,
            errorCode,
            errorMessage,
            placementId,
            requestId,
            adn
        )
    }

    /**
     * The ad type is passed as AdType.INTERSTITIAL.value rather than the enum, and reqId goes
     * last.
     */
    fun onEcpmReported(
        adn: AdNet,
        placementId: String?,
        reqId: String?,
        ecpm: String?,
        sdkRequestId: String?
    ) {
        val mainActivity = host as MainActivity

        mainActivity.adViewModel.reportAdInfo(
            adn,
            placementId,
            ecpm,
            sdkRequestId,
            AdType.INTERSTITIAL.value,
            reqId
        )
    }

    fun onInterstitialClick(adn: AdNet, placementId: String?, reqId: String?) {
        val mainActivity = host as MainActivity
        mainActivity.adViewModel.reportEvent(
            AdType.INTERSTITIAL,
            AdStatus.CLICK,
            placementId,
            reqId,
            adn,
        )
    }

    fun onInterstitialShow(adn: AdNet, placementId: String?, reqId: String?) {
        val mainActivity = host as MainActivity
        mainActivity.adViewModel.reportEvent(
            AdType.INTERSTITIAL,
            AdStatus.SHOW,
            placementId,
            reqId,
            adn,
        )
    }

    fun onInterstitialClose(adn: AdNet, placementId: String?, reqId: String?) {
        val mainActivity = host as MainActivity
        mainActivity.adViewModel.reportEvent(
            AdType.INTERSTITIAL,
            AdStatus.CLOSE,
            placementId,
            reqId,
            adn,
        )
        // Only the close event also resets the showing flag and refreshes ads, and it does so
        // after the CLOSE event is reported.
        mainActivity.adViewModel.interstitialShowing=false
        mainActivity.adViewModel.refreshAds(true)
    }

    fun onInterstitialSucceeded(adn: AdNet, placementId: String?, reqId: String?) {
        val mainActivity = host as MainActivity
        mainActivity.adViewModel.reportEvent(
            AdType.INTERSTITIAL,
            AdStatus.SUCCESS,
            placementId,
            reqId,
            adn,
        )
    }

    /**
     * Works only on a type-7 instance, so it edits the copied map and leaves the source Extras
     * unchanged; a null value removes the key instead of storing null.
     */
    fun putOrRemove(key: Extras.Key<*>, value: Any?) {
        if (value != null) {
            (host as LinkedHashMap<Any?, Any?>)[key] = value
        } else {
            (host as LinkedHashMap<Any?, Any?>).remove(key)
        }
    }

    override fun toString(): String {
        return when (type) {
            // "abc" prints as <abc>.
            3 -> StringBuilder("<")
                .append(host as String)
                .append('>')
                .toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun buildCacheFileName(url: String, format: FileExtension, hasTempSuffix: Boolean): String {
            // \W+ drops every run of characters other than letters, digits and underscore, so URLs
            // that differ only in punctuation share one file name.
            val sanitizedUrl = url.replace("\\W+".toRegex(), "")
            val base = StringBuilder().append("lottie_cache_").append(sanitizedUrl).toString()
            // With the temp flag the name ends in ".temp" followed by the extension; without it,
            // only the extension is appended.
            return base + (if (hasTempSuffix) ".temp" + format.extension else format.extension)
        }
    }
}
