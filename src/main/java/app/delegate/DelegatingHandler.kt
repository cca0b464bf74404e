/*
 * Implements one object that serves several unrelated callback roles. The meaning of the untyped
 * owner, source and extra fields depends on whoever builds it, and toString also depends on kind.
 * As a Baidu interstitial listener it reads the loader from owner, the callback host from source
 * and the request id from extra, then forwards lifecycle events to the host or to the loader's
 * failure reporting. As a Coil image target it fills a bottom sheet's cover image and may recolor
 * the sheet, while collectVersionInfo builds a version map from package info and falls back to
 * BuildConfig fields read by reflection.
 */
package app.delegate

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.util.Log

import androidx.media3.common.MediaItem

import coil3.Image
import coil3.asDrawable
import coil3.target.Target

import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.google.android.material.color.DynamicColors
import com.google.common.base.MoreObjects
import com.bradelin.gomusic.ui.components.FullBottomSheet

import com.belvinex.shared.enums.AdNet
import ads.BaiduInterstitialLoader
import buildinfo.BuildConfigReader
import app.ads.AdCallbackHost
import okhttp3.MultipartBody
import okio.ByteString.Companion.encodeUtf8
import shared.InfoSource

import java.util.UUID

/**
 * Each callback casts the fields to the types its role expects, so an instance must hold matching
 * values before any callback of that role fires; a mismatch throws ClassCastException.
 */
class DelegatingHandler(@JvmField var owner: Any?, @JvmField var source: Any?, @JvmField var extra: Any?, @JvmField val kind: Int) : Target, ExpressInterstitialListener {

    /**
     * Kind 2 stores a MoreObjects ToStringHelper in owner so that toString can delegate to it.
     */
    constructor(className: String) : this(MoreObjects.toStringHelper(className), null, null, 2)

    constructor(kind: Int) : this(null, null, null, kind) {
        // Kind 1 fills owner with the UTF-8 bytes of a fresh random UUID, source with the
        // multipart mixed type and extra with an empty list; other kinds leave all three null.
        when (kind) {
            1 -> {
                val boundary = UUID.randomUUID().toString()
                owner = boundary.encodeUtf8()
                source = MultipartBody.MIXED
                extra = ArrayList<Any?>()
            }
        }
    }

    override fun onADExposed() {
        Log.d(Tag, "baidu interstitial onADExposed")
        
        val loader = owner as BaiduInterstitialLoader
        val slotId = loader.slotId
        val requestId = extra as String?
        (source as AdCallbackHost).onInterstitialShow(AdNet.BAIDU, slotId, requestId)
        val ad = loader.interstitialAd
        // The eCPM report follows the show report and is sent only when the ad still exists and
        // has a non-null level, each time with a newly generated UUID as the SDK request id.
        if (ad != null) {
            ad.ecpmLevel?.let { level ->
                
                val sdkRequestId = UUID.randomUUID().toString()
                (source as AdCallbackHost).onEcpmReported(AdNet.BAIDU, slotId, requestId, level, sdkRequestId)
            }
        }
    }

    override fun onADExposureFailed() {
        Log.d(Tag, "baidu interstitial onADExposureFailed")
        val loader = owner as BaiduInterstitialLoader
        // Exposure and cache failures carry no SDK code, so 0 is passed as the code.
        loader.reportFailure(0, "onADExposureFailed")
    }

    override fun onADLoaded() {
        Log.d(Tag, "baidu interstitial onADLoaded")
        
        val loader = owner as BaiduInterstitialLoader
        // The ad is shown as soon as it loads, before the success is reported to the host.
        loader.interstitialAd?.show()
        val slotId = loader.slotId
        val requestId = extra as String?
        (source as AdCallbackHost).onInterstitialSucceeded(AdNet.BAIDU, slotId, requestId)
    }

    override fun onAdCacheFailed() {
        Log.d(Tag, "baidu interstitial onAdCacheFailed")
        val loader = owner as BaiduInterstitialLoader
        loader.reportFailure(0, "onAdCacheFailed")
    }

    override fun onAdCacheSuccess() {
        Log.d(Tag, "baidu interstitial onAdCacheSuccess")
    }

    override fun onAdClick() {
        Log.d(Tag, "baidu interstitial onAdClick")
        
        val loader = owner as BaiduInterstitialLoader
        val slotId = loader.slotId
        val requestId = extra as String?
        (source as AdCallbackHost).onInterstitialClick(AdNet.BAIDU, slotId, requestId)
    }

    override fun onAdClose() {
        Log.d(Tag, "baidu interstitial onAdClose")
        
        val loader = owner as BaiduInterstitialLoader
        val requestId = extra as String?
        (source as AdCallbackHost).onInterstitialClose(AdNet.BAIDU, loader.slotId, requestId)
        // The host is told of the close first, while the loader is intact; the ad is then
        // destroyed and the field cleared so a later load starts fresh.
        loader.interstitialAd?.destroy()
        loader.interstitialAd = null
    }

    override fun onAdFailed(code: Int, message: String?) {
        Log.d(Tag, "baidu interstitial onAdFailed:" + message)
        val loader = owner as BaiduInterstitialLoader
        loader.reportFailure(code, message)
    }

    override fun onLpClosed() {
        Log.d(Tag, "baidu interstitial onLpClosed")
    }

    override fun onNoAd(code: Int, message: String?) {
        Log.d(Tag, "baidu interstitial onNoAd:" + message)
        val loader = owner as BaiduInterstitialLoader
        loader.reportFailure(code, message)
    }

    override fun onError(error: Image?) {
        // On load failure the item's artwork URI, which may be null, is passed to the function
        // stored in owner.
        val item = source as MediaItem
        val artworkUri = item.mediaMetadata.artworkUri
        @Suppress("UNCHECKED_CAST")
        (owner as (Any?) -> Any?).invoke(artworkUri)
    }

    override fun onStart(placeholder: Image?) {}

    override fun onSuccess(result: Image) {
        val sheet = extra as FullBottomSheet
        sheet.coverView.setImageDrawable(result.asDrawable(sheet.context.resources))

        // Content colors apply only when the platform supports dynamic color and the
        // content_based_color preference is on, which it is when unset.
        if (!DynamicColors.isDynamicColorAvailable() || !(sheet.prefs.getBoolean("content_based_color", true))) return
        sheet.applyContentColors()
    }

    fun collectVersionInfo(): MutableMap<String, Any?> {
        val context = owner as Context
        // A null custom map is replaced with an empty one sized for the four version keys.
        val map: MutableMap<String, Any?> = (source as InfoSource).customInfo() ?: HashMap(4)
        // The custom map is returned untouched only when it has a name key (app_version or
        // version_name) plus version_code and update_version_code; otherwise package info
        // overwrites both name and code.
        if (map.isNotEmpty() && (map.containsKey("app_version") || map.containsKey("version_name"))
            && map.containsKey("version_code") && map.containsKey("update_version_code")
        ) {
            return map
        }
        try {
            // Without GET_META_DATA, applicationInfo.metaData would not be filled in.
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            map["version_name"] = packageInfo.versionName
            map["version_code"] = packageInfo.versionCode
            if (map["update_version_code"] == null) {
                // A null applicationInfo throws here and drops into the BuildConfig fallback
                // below.
                val metaData: BaseBundle? = packageInfo.applicationInfo!!.metaData
                val updateCode = metaData?.get("UPDATE_VERSION_CODE")
                // For example, with no UPDATE_VERSION_CODE in the metadata and a versionCode of
                // 42, update_version_code becomes 42; when the key was already set, control falls
                // through to the final return.
                map["update_version_code"] = updateCode ?: map["version_code"]
                return map
            }
        } catch (e: Throwable) {
            // Fall back to the BuildConfig fields when the package info can't be read.
            val configClass = BuildConfigReader.findBuildConfigClass(context)
            // Reflected fields are cached in BuildConfigReader, so the lookup runs only until a
            // field is found; a missing field leaves the cache null and is retried on the next
            // call.
            if (BuildConfigReader.versionNameField == null && configClass != null) {
                try {
                    BuildConfigReader.versionNameField = configClass.getDeclaredField("VERSION_NAME")
                } catch (ignored: NoSuchFieldException) {
                }
            }
            val nameField = BuildConfigReader.versionNameField
            // Any failure while reading the field gives an empty name, while a null static value
            // stays null.
            val versionName: String? = if (nameField != null) {
                try {
                    nameField.get(null) as String?
                } catch (t: Throwable) {
                    ""
                }
            } else {
                ""
            }
            map["version_name"] = versionName
            val codeClass = BuildConfigReader.findBuildConfigClass(context)
            if (BuildConfigReader.versionCodeField == null && codeClass != null) {
                try {
                    BuildConfigReader.versionCodeField = codeClass.getDeclaredField("VERSION_CODE")
                } catch (ignored: NoSuchFieldException) {
                }
            }
            val codeField = BuildConfigReader.versionCodeField
            // An unreadable code becomes -1, and update_version_code copies it when absent, so a
            // missing VERSION_CODE yields -1 for both.
            val versionCode: Int = if (codeField != null) {
                try {
                    codeField.get(null) as Int
                } catch (t: Throwable) {
                    -1
                }
            } else {
                -1
            }
            map["version_code"] = versionCode
            if (map["update_version_code"] == null) {
                map["update_version_code"] = map["version_code"]
            }
        }
        return map
    }

    companion object {
        private const val Tag = "TAds"
    }

    override fun toString(): String {
        when (kind) {
            
            // Only kind 2 holds a helper in owner; every other kind uses the default object
            // string.
            2 -> return (owner as MoreObjects.ToStringHelper).toString()
            else -> return super.toString()
        }
    }
}
