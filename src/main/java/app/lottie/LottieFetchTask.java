package app.lottie;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import app.ads.AdCallbackHost;
import app.ads.AdapterWrapper;
import ads.CacheFormat;
import ads.LottieFetchResult;
import cache.LottieCacheHolder;
import log.LogHolder;
import log.LogSink;
import log.LottieLog;
import logging.Logger;
import registry.ResourceRegistry;

/**
 * Loads a composition for url. The disk cache is tried first, only when cacheKey is non-null, and
 * the network after that. Any success is stored in memory under cacheKey.
 */
public final class LottieFetchTask implements Callable {
    public final Context context;
    public final String url;
    public final String cacheKey;

    public LottieFetchTask(Context context, String url, String cacheKey) {
        this.context = context;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public LottieResult call() {
        // Double-checked lazy setup of the shared host and wrapper; the host keeps only the
        // application context.
        Context ctx = this.context;
        AdapterWrapper wrapper = AdRegistry.wrapper;
        if (wrapper == null) {
            synchronized (AdapterWrapper.class) {
                wrapper = AdRegistry.wrapper;
                if (wrapper == null) {
                    Context appCtx = ctx.getApplicationContext();
                    AdCallbackHost host = AdRegistry.host;
                    if (host == null) {
                        synchronized (AdCallbackHost.class) {
                            host = AdRegistry.host;
                            if (host == null) {
                                CacheDirProvider provider = new CacheDirProvider();
                                provider.context = appCtx;
                                host = new AdCallbackHost(provider, 0);
                                AdRegistry.host = host;
                            }
                        }
                    }
                    wrapper = new AdapterWrapper(host, new ResourceRegistry(1), 0);
                    AdRegistry.wrapper = wrapper;
                }
            }
        }
        Context ctx2 = this.context;
        String fetchUrl = this.url;
        String cacheKey22 = this.cacheKey;
        LottieComposition composition = null;
        if (cacheKey22 != null) {
            InputStream stream = null;
            AdCallbackHost host2 = (AdCallbackHost) wrapper.target;
            Pair pair = null;
            File foundFile = null;
            try {
                // The JSON cache file wins over the ZIP file when both exist.
                File file = new File(host2.getNetworkCacheDir(), AdCallbackHost.buildCacheFileName(fetchUrl, CacheFormat.JSON, false));
                foundFile = null;
                if (file.exists()) {
                    foundFile = file;
                } else {
                    File file22 = new File(host2.getNetworkCacheDir(), AdCallbackHost.buildCacheFileName(fetchUrl, CacheFormat.ZIP, false));
                    File foundFile22 = null;
                    if (file22.exists()) {
                        foundFile22 = file22;
                    }
                    foundFile = foundFile22;
                }
                if (foundFile != null) {
                    stream = new FileInputStream(foundFile);
                    // The format follows the ".zip" suffix of the file that was found.
                    CacheFormat format = foundFile.getAbsolutePath().endsWith(".zip") ? CacheFormat.ZIP : CacheFormat.JSON;
                    pair = new Pair(format, stream);
                    foundFile.getAbsolutePath();
                    LogSink sink = LottieLog.sink;
                }
            } catch (FileNotFoundException e) {
                // A file deleted between exists() and opening counts as a cache miss.
                pair = null;
            }
            if (pair != null) {
                CacheFormat format = (CacheFormat) pair.first;
                InputStream inputStream = (InputStream) pair.second;
                if (format == CacheFormat.ZIP) {
                    LottieResult result;
                    // The zip stream is closed even when parsing throws. Runtime exceptions from
                    // close propagate; checked ones are dropped.
                    ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                    try {
                        result = LottieLoader.fromZip(ctx2, zipInputStream, cacheKey22);
                    } finally {
                        Logger logger = LogHolder.logger;
                        try {
                            zipInputStream.close();
                        } catch (RuntimeException e) {
                            throw e;
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                    LottieResult fromZip = result;
                    Object compObj = fromZip.value;
                    // A failed parse leaves composition null, which falls through to the network.
                    if (compObj != null) {
                        composition = (LottieComposition) compObj;
                    }
                } else {
                    LottieResult fromJson = LottieLoader.fromJson(inputStream, cacheKey22);
                    Object compObj = fromJson.value;
                    if (compObj != null) {
                        composition = (LottieComposition) compObj;
                    }
                }
            }
        }
        LottieResult fetchResult;
        if (composition != null) {
            fetchResult = new LottieResult(composition);
        } else {
            LogSink sink = LottieLog.sink;
            LottieFetchResult networkResult = null;
            try {
                try {
                    networkResult = ResourceRegistry.fetch(fetchUrl);
                    HttpURLConnection connection = networkResult.connection;
                    boolean ok = true;
                    try {
                        // A non-2xx status, or an IOException reading it, becomes an error result
                        // carrying the fetch's error message.
                        if (connection.getResponseCode() / 100 != 2) {
                            ok = false;
                        }
                    } catch (IOException e) {
                        ok = false;
                    }
                    LottieResult decodeResult;
                    if (!ok) {
                        decodeResult = new LottieResult(new IllegalArgumentException(networkResult.errorMessage()));
                    } else {
                        InputStream inputStream = connection.getInputStream();
                        String contentType = connection.getContentType();
                        // The wrapper decodes the body, given the content type and cache key.
                        decodeResult = wrapper.decodeStream(ctx2, fetchUrl, inputStream, contentType, cacheKey22);
                        Object decodedValue = decodeResult.value;
                    }
                    fetchResult = decodeResult;
                } catch (Exception e) {
                    // Exceptions become a failed result; only non-Exception throwables escape, and
                    // the fetch is closed first.
                    fetchResult = new LottieResult(e);
                }
            } catch (Throwable th) {
                if (networkResult != null) {
                    try {
                        networkResult.close();
                    } catch (IOException e2) {
                        LottieLog.error("LottieFetchResult close failed ", e2);
                    }
                }
                throw th;
            }
            // The fetch is closed on both paths; a close failure is only logged.
            if (networkResult != null) {
                try {
                    networkResult.close();
                } catch (IOException e) {
                    LottieLog.error("LottieFetchResult close failed ", e);
                }
            }
        }
        String resultKey = this.cacheKey;
        // Nothing is stored without a key, and failed results are never cached.
        if (resultKey != null) {
            Object value = fetchResult.value;
            if (value != null) {
                LottieCacheHolder.instance.put(resultKey, (LottieComposition) value);
            }
        }
        return fetchResult;
    }
}
