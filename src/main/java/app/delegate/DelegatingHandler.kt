package app.delegate

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.BaseBundle
import android.os.Build
import android.util.Log
import android.view.View

import androidx.media3.common.MediaItem

import coil3.target.GenericViewTarget

import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.google.android.material.color.DynamicColors
import com.bradelin.gomusic.ui.components.FullBottomSheet

import adkit.AdModel
import ads.BaiduInterstitialLoader
import buildinfo.BuildConfigReader
import cache.BoundedCache
import cache.CacheEntry
import cache.CacheKey
import cache.CacheSink
import cache.CachedValue
import app.ui.bindings.ActionLambda
import conversion.CompletableHandle
import app.ads.AdCallbackHost
import encoding.EncodingStrategy
import http.ContentType
import http.MultipartRequest
import image.ExtraValues
import image.ExtrasAccess
import image.ImageLoaderImpl
import image.LoadedImage
import memory.SecondaryCache
import request.CacheMode
import request.DecodeOptions
import request.FailureResult
import request.LoadRequest
import request.MissingDataException
import request.RequestKeys
import serialization.TextFormat
import serializer.StringSerializer
import shared.CommonFunctions
import shared.InfoSource
import size.ScaleMode
import size.TargetSize
import size.UndefinedDimension
import support.Toolkit
import system.BitmapSupport
import system.ConnectivityListener
import system.FixedHardwarePolicy
import system.HardwareBitmapPolicy
import system.HardwareDevices
import system.NetworkStateCallback
import system.SystemCallbacks
import target.ImageTarget
import text.ValueNode

import java.util.Arrays
import java.util.UUID

/**
 * Each constructor sets a different kind and gives owner, source and extra their own meaning.
 * Members cast those fields to the types their kind stores, so calling a member meant for another
 * kind throws ClassCastException.
 */
class DelegatingHandler(@JvmField var owner: Any?, @JvmField var source: Any?, @JvmField var extra: Any?, @JvmField val kind: Int) : CompletableHandle, CacheSink, ConnectivityListener, ImageTarget, ExpressInterstitialListener {

    constructor(loader: ImageLoaderImpl, callbacks: SystemCallbacks) : this(loader, callbacks, null, 5) {
        val sdkInt = Build.VERSION.SDK_INT
        // Hardware bitmaps are only used from API 26 on devices that aren't blocked.
        extra = if (sdkInt >= 26 && !HardwareDevices.isBlocked) {
            // API 26 and 27 get a Toolkit(21) policy instead of a fixed one. Every other level
            // from 26 on allows hardware bitmaps outright.
            if (sdkInt != 26 && sdkInt != 27) FixedHardwarePolicy(true) else Toolkit(21)
        } else {
            FixedHardwarePolicy(false)
        }
    }

    /**
     * The callback is held in extra so that shutdown can unregister the same instance.
     */
    constructor(connectivityManager: ConnectivityManager, callbacks: SystemCallbacks) : this(connectivityManager, callbacks, null, 6) {
        val callback = NetworkStateCallback(this)
        extra = callback
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
    }

    /**
     * The fresh Any() in source is the lock for every cache operation. Nothing else can hold it,
     * so only these members contend for it.
     */
    constructor(maxSize: Long, weakCache: SecondaryCache) : this(weakCache, Any(), null, 4) {
        extra = BoundedCache(maxSize, this)
    }

    constructor(className: String) : this(className, null, null, 2) {
        // The head node is both source and extra. toString starts at head.next, so the head's own
        // value is never printed.
        val head = ValueNode(10)
        source = head
        extra = head
    }

    constructor(kind: Int) : this(null, null, null, kind) {
        when (kind) {
            1 -> {
                // Each instance gets its own random multipart boundary.
                val boundary = UUID.randomUUID().toString()
                owner = Toolkit.encodeUtf8(boundary)
                source = MultipartRequest.MIXED
                extra = ArrayList<Any?>()
            }
        }
    }

    override fun onADExposed() {
        Log.d(Tag, "baidu interstitial onADExposed")
        
        // The ECPM report below is skipped when the ad has already been cleared, for example after
        // onAdClose.
        val OwnerBd = owner as BaiduInterstitialLoader
        val Adps = AdModel.BAIDU
        val SlotId = OwnerBd.slotId as String?
        val Name = extra as String?
        (source as AdCallbackHost).onExposure(Adps, SlotId, Name)
        val AdBd = OwnerBd.interstitialAd as ExpressInterstitialAd?
        if (AdBd != null) {
            AdBd.ecpmLevel?.let { level ->
                
                val Value = UUID.randomUUID().toString()
                (source as AdCallbackHost).onEcpmReported(Adps, SlotId, Name, level, Value)
            }
        }
    }

    override fun onADExposureFailed() {
        Log.d(Tag, "baidu interstitial onADExposureFailed")
        val OwnerBd = owner as BaiduInterstitialLoader
        OwnerBd.reportFailure(0, "onADExposureFailed")
    }

    override fun onADLoaded() {
        Log.d(Tag, "baidu interstitial onADLoaded")
        
        // The ad is shown as soon as it loads, before the host hears of the load.
        val OwnerBd = owner as BaiduInterstitialLoader
        (OwnerBd.interstitialAd as ExpressInterstitialAd?)?.show()
        val Adps = AdModel.BAIDU
        val SlotId = OwnerBd.slotId as String?
        val Name = extra as String?
        (source as AdCallbackHost).onLoaded(Adps, SlotId, Name)
    }

    override fun onAdCacheFailed() {
        Log.d(Tag, "baidu interstitial onAdCacheFailed")
        val OwnerBd = owner as BaiduInterstitialLoader
        OwnerBd.reportFailure(0, "onAdCacheFailed")
    }

    override fun onAdCacheSuccess() {
        Log.d(Tag, "baidu interstitial onAdCacheSuccess")
    }

    override fun onAdClick() {
        Log.d(Tag, "baidu interstitial onAdClick")
        
        val OwnerBd = owner as BaiduInterstitialLoader
        val Adps = AdModel.BAIDU
        val SlotId = OwnerBd.slotId as String?
        val Name = extra as String?
        (source as AdCallbackHost).onClicked(Adps, SlotId, Name)
    }

    override fun onAdClose() {
        Log.d(Tag, "baidu interstitial onAdClose")
        
        val OwnerBd = owner as BaiduInterstitialLoader
        val Adps = AdModel.BAIDU
        val Name = extra as String?
        (source as AdCallbackHost).onClosed(Adps, OwnerBd.slotId as String?, Name)
        (OwnerBd.interstitialAd as ExpressInterstitialAd?)?.destroy()
        OwnerBd.interstitialAd = null
    }

    override fun onAdFailed(code: Int, message: String?) {
        Log.d(Tag, "baidu interstitial onAdFailed:" + message)
        val OwnerBd = owner as BaiduInterstitialLoader
        OwnerBd.reportFailure(code, message)
    }

    override fun onLpClosed() {
        Log.d(Tag, "baidu interstitial onLpClosed")
    }

    override fun onNoAd(code: Int, message: String?) {
        Log.d(Tag, "baidu interstitial onNoAd:" + message)
        val OwnerBd = owner as BaiduInterstitialLoader
        OwnerBd.reportFailure(code, message)
    }

    override fun loadArtwork(request: LoadedImage) {
        val ArtworkUri = source as MediaItem
        val Artwork = (ArtworkUri.mediaMetadata).artworkUri
        (owner as ActionLambda).invoke(Artwork)
    }

    override fun getSize(): Long {
        // source!! throws if source is null. Only the (maxSize, weakCache) constructor sets it to
        // a lock object.
        synchronized(source!!) {
            
            return (extra as BoundedCache).currentSize()
        }
    }

    override fun trimToSize(maxSize: Long) {
        synchronized(source!!) {
            (extra as BoundedCache).trimToSize(maxSize)
        }
    }

    override fun clear() {
        synchronized(source!!) {
            (extra as BoundedCache).trimToSize(-1)
        }
    }

    override fun getEntry(key: CacheKey): CachedValue? {
        synchronized(source!!) {
            ((extra as BoundedCache).entries.get(key) as CacheEntry?)?.let { value ->
                return CachedValue(value.image, value.extras)
            } ?: return null
        }
    }

    override fun putEntry(key: CacheKey, data: LoadedImage, extras: Map<String, Any>, byteCount: Long) {
        synchronized(source!!) {
            // Taking the same lock again is reentrant, so this nested block cannot deadlock.
            val cached = synchronized(source!!) {
                (extra as BoundedCache)
            }

            // An entry bigger than the whole cache is never stored here. Any old entry under the
            // key is removed and its size subtracted, then the value goes to the secondary cache.
            // With maxSize 100, a 150-byte image bypasses this cache.
            if (byteCount > cached.maxSize) {
                // Remove the entry for the key if it exists.
                val oldValue = cached.entries.remove(key)
                if (oldValue != null) {
                    cached.totalSize = cached.currentSize() - cached.sizeOf(key, oldValue)
                    cached.entryRemoved(key, oldValue, null)
                }
                (owner as SecondaryCache).store(key, data, extras, byteCount)
                return
            }

            val entry = CacheEntry(data, extras, byteCount)
            val oldValue = cached.entries.put(key, entry)
            // Add first, then subtract any replaced entry. With a total of 200, a new 50 and an
            // old 30, the total goes to 250 and then 220.
            cached.totalSize = cached.currentSize() + cached.sizeOf(key, entry)
            if (oldValue != null) {
                // The old entry has yet to be trimmed but has now been replaced so the size
                // calculated when the old value was added needs to be subtracted.
                cached.totalSize = cached.currentSize() - cached.sizeOf(key, oldValue)
                cached.entryRemoved(key, oldValue, entry)
            }
            // Trimming after the insert brings the total back within maxSize.
            cached.trimToSize(cached.maxSize)
        }
    }

    override fun convert(data: Any): Any? {
        val ConverterX = extra as StringSerializer
        val SourcesX = owner as ContentType
        val Components = source as EncodingStrategy
        val Value = (ConverterX.format as TextFormat).encode(Components, data)
        return CommonFunctions.createBody(Value, SourcesX)
    }

    override fun onResult(result: LoadedImage) {}

    override fun onImageLoaded(result: LoadedImage) {
        val Dialog = extra as FullBottomSheet
        Dialog.coverView.setImageDrawable(result.toDrawable((Dialog.context).resources))

        // Content colours apply only when dynamic colour is available and the preference is on.
        // The preference counts as on when it is unset.
        if (!DynamicColors.isDynamicColorAvailable() || !((Dialog.prefs).getBoolean("content_based_color", true))) return
        Dialog.applyContentColors()
    }

    fun collectVersionInfo(): MutableMap<String, Any?> {
        val context = owner as Context
        val map: MutableMap<String, Any?> = (source as InfoSource).customInfo() ?: HashMap(4)
        // Custom info is returned unchanged only if it has a version name (app_version or
        // version_name), version_code and update_version_code.
        if (map.isNotEmpty() && (map.containsKey("app_version") || map.containsKey("version_name"))
            && map.containsKey("version_code") && map.containsKey("update_version_code")
        ) {
            return map
        }
        try {
            // 128 is PackageManager.GET_META_DATA. Without it, applicationInfo.metaData would not
            // be filled in.
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 128)
            map["version_name"] = packageInfo.versionName
            map["version_code"] = packageInfo.versionCode
            // If update_version_code is already set, the metadata read is skipped and the map is
            // returned at the end.
            if (map["update_version_code"] == null) {
                // A null applicationInfo throws here. The catch below then rebuilds the versions
                // from BuildConfig.
                val metaData: BaseBundle? = packageInfo.applicationInfo!!.metaData
                val updateCode = metaData?.get("UPDATE_VERSION_CODE")
                map["update_version_code"] = updateCode ?: map["version_code"]
                return map
            }
        } catch (e: Throwable) {
            // Fall back to the BuildConfig fields when the package info can't be read.
            val configClass = BuildConfigReader.findBuildConfigClass(context)
            // The reflected fields are cached in BuildConfigReader, so a found field is only
            // looked up once. A missing field stays null and is retried on the next call.
            if (BuildConfigReader.versionNameField == null && configClass != null) {
                try {
                    BuildConfigReader.versionNameField = configClass.getDeclaredField("VERSION_NAME")
                } catch (ignored: NoSuchFieldException) {
                }
            }
            val nameField = BuildConfigReader.versionNameField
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
            // A missing field or a failed read gives -1. A missing or failed version name gives
            // "".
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

    fun createOptions(request: LoadRequest, size: TargetSize): DecodeOptions {
        val context = request.context
        val undefined = UndefinedDimension.INSTANCE
        // If either dimension is undefined, the request's scale is ignored and FIT is used.
        val scale = if (size.width != undefined && size.height != undefined) request.scale else ScaleMode.FIT
        val allowInexactSize = BitmapSupport.allowInexactSize(request)
        val configKey = RequestKeys.bitmapConfig
        var config = ExtrasAccess.get(request, configKey) as Bitmap.Config
        val rgb565Key = RequestKeys.allowRgb565
        val allowRgb565 = ExtrasAccess.get(request, rgb565Key) as Boolean
        val transformationsKey = RequestKeys.transformations
        val noTransformations = (ExtrasAccess.get(request, transformationsKey) as List<*>).isEmpty()
        var useRgb565 = false
        val validForTransformations = noTransformations ||
            (ExtrasAccess.get(request, configKey) as Bitmap.Config) in BitmapSupport.transformationConfigs
        val validForHardware = !CommonFunctions.isHardware(ExtrasAccess.get(request, configKey) as Bitmap.Config) ||
            (isHardwareConfigAllowed(request, ExtrasAccess.get(request, configKey) as Bitmap.Config) &&
                (extra as HardwareBitmapPolicy).allowOnMainThread(size))
        // Fall back to ARGB_8888 when the requested config can't be used.
        if (!validForTransformations || !validForHardware) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB_565 is used only when it is allowed, there are no transformations and the config is
        // not ALPHA_8.
        if (allowRgb565 && (ExtrasAccess.get(request, transformationsKey) as List<*>).isEmpty() && config != Bitmap.Config.ALPHA_8) {
            useRgb565 = true
        }
        val requestedConfig = ExtrasAccess.get(request, configKey) as Bitmap.Config
        val extras = request.extras
        var builder: AdCallbackHost? = null
        // Extras are copied only when the config or the RGB_565 flag differs from the request.
        // Otherwise the request's own extras are reused.
        if (config != requestedConfig) {
            builder = AdCallbackHost(extras)
            builder.put(configKey, config)
        }
        if (useRgb565 != (ExtrasAccess.get(request, rgb565Key) as Boolean)) {
            if (builder == null) {
                builder = AdCallbackHost(extras)
            }
            builder.put(rgb565Key, useRgb565)
        }
        val newExtras = if (builder != null) ExtraValues(MapHelpers.toImmutable(builder.values as LinkedHashMap<*, *>)) else extras
        return DecodeOptions(
            context, size, scale, allowInexactSize, null, request.fileSystem,
            request.memoryCachePolicy, request.diskCachePolicy, request.networkCachePolicy, newExtras
        )
    }

    fun updateOptions(options: DecodeOptions): DecodeOptions {
        var networkCachePolicy = options.networkCachePolicy
        var extras = options.extras
        val isHardware = CommonFunctions.isHardware(RequestKeys.bitmapConfigOf(options))
        // changed stays true only when network reads are enabled but the device is offline. On
        // every other path it follows configChanged.
        var changed = true
        val configChanged: Boolean
        // Hardware bitmaps that aren't allowed off the main thread are replaced by ARGB_8888.
        if (isHardware && !(extra as HardwareBitmapPolicy).allowOnWorkerThread()) {
            val map = extras.values.toMutableMap()
            map[RequestKeys.bitmapConfig] = Bitmap.Config.ARGB_8888
            extras = ExtraValues(MapHelpers.toImmutable(map))
            configChanged = true
        } else {
            configChanged = false
        }
        if (options.networkCachePolicy.readEnabled) {
            val callbacks = source as SystemCallbacks
            // ensureObserver runs under the same lock as isOnline, so the online flag is read only
            // after the observer is set up.
            val online = synchronized(callbacks) {
                callbacks.ensureObserver()
                callbacks.isOnline
            }
            if (!online) {
                networkCachePolicy = CacheMode.DISABLED
            } else {
                changed = configChanged
            }
        } else {
            changed = configChanged
        }
        // When nothing changed, the same options instance is returned.
        if (changed) {
            return DecodeOptions(
                options.context, options.size, options.scale, options.allowInexactSize, options.diskCacheKey,
                options.fileSystem, options.memoryCachePolicy, options.diskCachePolicy, networkCachePolicy, extras
            )
        }
        return options
    }

    companion object {
        private const val Tag = "TAds"

        @JvmStatic
        fun updateNetworkState(handler: DelegatingHandler, network: Network, isConnected: Boolean) {
            // The network named in the callback uses the reported state, not its queried
            // capabilities. Any other network counts as connected if it has INTERNET capability.
            val connected = (handler.owner as ConnectivityManager).allNetworks.any { net ->
                val netState = if (net == network) isConnected else {
                    val networkCapabilities = (handler.owner as ConnectivityManager).getNetworkCapabilities(net)
                    networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                }
                return@any netState
            }

            val backend = handler.source as SystemCallbacks
            synchronized(backend) {
                // Once the loader reference is cleared, the callback shuts down instead of
                // updating isOnline.
                backend.loaderRef.get()?.let {
                    backend.isOnline = connected
                } ?: backend.shutdown()
            }
        }

        @JvmStatic
        fun createFailureResult(request: LoadRequest, error: Throwable): FailureResult {
            var image: LoadedImage?
            if (error is MissingDataException) {
                image = request.fallbackFactory.invoke(request) as LoadedImage?
                val defaults = request.defaults
                if (image == null) {
                    image = defaults.fallbackFactory.invoke(request) as LoadedImage?
                }
                if (image == null) {
                    image = request.errorFactory.invoke(request) as LoadedImage?
                    if (image == null) {
                        image = defaults.errorFactory.invoke(request) as LoadedImage?
                    }
                }
            } else {
                image = request.errorFactory.invoke(request) as LoadedImage?
                if (image == null) {
                    image = request.defaults.errorFactory.invoke(request) as LoadedImage?
                }
            }
            return FailureResult(image, request, error)
        }

        @JvmStatic
        fun isHardwareConfigAllowed(request: LoadRequest, config: Bitmap.Config): Boolean {
            // Non-hardware configs are always allowed. Hardware needs the allowHardware extra. It
            // is refused only for a view target whose view is attached to a window but not
            // hardware accelerated.
            if (CommonFunctions.isHardware(config)) {
                if (ExtrasAccess.get(request, RequestKeys.allowHardware) as Boolean) {
                    val target = request.target
                    if (target !is GenericViewTarget<*>) {
                        return true
                    }
                    val view: View = target.view
                    if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
                        return true
                    }
                }
                return false
            }
            return true
        }
    }

    /**
     * True if any network has INTERNET capability, whether or not it is the default network.
     */
    override fun hasActiveNetwork(): Boolean {
        val value = owner as ConnectivityManager
        return value.allNetworks.any { value.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false }
    }

    override fun shutdown() {
        (owner as ConnectivityManager).unregisterNetworkCallback(extra as NetworkStateCallback)
    }

    override fun toString(): String {
        when (kind) {
            
            2 -> {
                val BuilderX = StringBuilder(32)
                BuilderX.append(owner as String?)
                BuilderX.append('{')
                var NodeX = (source as ValueNode).next as ValueNode?
                var Separator = ""
                while (NodeX != null) {
                    val Key = NodeX!!.value
                    BuilderX.append(Separator)
                    if (Key != null && Key.javaClass.isArray) {
                        // Wrapping the value in an outer array lets deepToString handle nested
                        // arrays, then the outer brackets are cut off. An int array of 1 and 2
                        // gives "[[1, 2]]", which is appended as "[1, 2]".
                        val KeyReplaced = Arrays.deepToString(arrayOf(Key))
                        BuilderX.append(KeyReplaced, 1, KeyReplaced.length - 1)
                    } else {
                        BuilderX.append(Key)
                    }
                    NodeX = NodeX!!.next as ValueNode?
                    Separator = ", "
                }
                // The result looks like name{a, b}, or name{} when the list is empty.
                return BuilderX.append('}').toString()
            }
            else -> return super.toString()
        }
    }
}
