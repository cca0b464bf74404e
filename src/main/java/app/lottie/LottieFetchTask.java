/*
 * Loads a Lottie composition for a URL. It first lazily creates a process-wide AdCallbackHost and
 * AdapterWrapper in AdRegistry, then, when a cache key is given, looks in the host's network cache
 * directory for a stored JSON or ZIP file and parses it. If that yields nothing, it downloads the
 * URL and decodes a 2xx body through the wrapper. Failures come back as a LottieResult holding the
 * exception, and successful compositions are put into LottieCompositionCache under the cache key.
 */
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

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.airbnb.lottie.network.FileExtension;

import app.ads.AdCallbackHost;
import app.ads.AdapterWrapper;
import ads.LottieFetchResult;
import log.LogHolder;
import log.LogSink;
import log.LottieLog;
import logging.Logger;
import registry.ResourceRegistry;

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
        // Double-checked locking: the unlocked read is the fast path, and the second read inside
        // the lock stops two threads from both creating a wrapper.
        AdapterWrapper wrapper = AdRegistry.wrapper;
        if (wrapper == null) {
            synchronized (AdapterWrapper.class) {
                wrapper = AdRegistry.wrapper;
                if (wrapper == null) {
                    // The host is static and long-lived, so it gets the application context rather
                    // than the caller's context.
                    Context appCtx = context.getApplicationContext();
                    AdCallbackHost host = AdRegistry.host;
                    if (host == null) {
                        // The host gets its own lock, nested inside the wrapper lock; here the
                        // order is always the AdapterWrapper class first, then AdCallbackHost.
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
        LottieComposition composition = null;
        // Without a cache key the file cache is skipped, the network is always used, and nothing
        // is stored in the composition cache.
        if (cacheKey != null) {
            InputStream stream = null;
            AdCallbackHost host = (AdCallbackHost) wrapper.target;
            Pair pair = null;
            File foundFile = null;
            try {
                // The JSON file is checked before the ZIP file, so if both exist the JSON one is
                // used.
                File jsonFile = new File(host.getNetworkCacheDir(), AdCallbackHost.buildCacheFileName(url, FileExtension.JSON, false));
                if (jsonFile.exists()) {
                    foundFile = jsonFile;
                } else {
                    File zipFile = new File(host.getNetworkCacheDir(), AdCallbackHost.buildCacheFileName(url, FileExtension.ZIP, false));
                    if (zipFile.exists()) {
                        foundFile = zipFile;
                    }
                }
                if (foundFile != null) {
                    stream = new FileInputStream(foundFile);
                    // The format follows the found file's suffix: a path ending in ".zip" is
                    // parsed as ZIP, anything else as JSON.
                    FileExtension format = foundFile.getAbsolutePath().endsWith(".zip") ? FileExtension.ZIP : FileExtension.JSON;
                    pair = new Pair(format, stream);
                    foundFile.getAbsolutePath();
                    LogSink sink = LottieLog.sink;
                }
            } catch (FileNotFoundException e) {
                // A file that disappears between exists() and opening ends up here, and the task
                // falls through to the network fetch.
                pair = null;
            }
            if (pair != null) {
                FileExtension format = (FileExtension) pair.first;
                InputStream inputStream = (InputStream) pair.second;
                if (format == FileExtension.ZIP) {
                    LottieResult result;
                    // Closing the ZipInputStream in finally also closes the underlying file
                    // stream; runtime exceptions from close are rethrown and checked ones are
                    // dropped.
                    ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                    try {
                        result = LottieCompositionFactory.fromZipStreamSync(context, zipInputStream, cacheKey);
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
                    Object compObj = result.value;
                    // A failed parse leaves composition null, which sends the task on to the
                    // network fetch below.
                    if (compObj != null) {
                        composition = (LottieComposition) compObj;
                    }
                } else {
                    LottieResult fromJson = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, cacheKey);
                    Object compObj = fromJson.value;
                    if (compObj != null) {
                        composition = (LottieComposition) compObj;
                    }
                }
            }
        }
        LottieResult fetchResult;
        // A composition parsed from the cache file is returned without contacting the network.
        if (composition != null) {
            fetchResult = new LottieResult(composition);
        } else {
            LogSink sink = LottieLog.sink;
            LottieFetchResult networkResult = null;
            try {
                try {
                    networkResult = ResourceRegistry.fetch(url);
                    HttpURLConnection connection = networkResult.connection;
                    boolean ok = true;
                    try {
                        // Example: 200 or 204 divided by 100 gives 2 and passes; 304 gives 3 and
                        // 404 gives 4, both failures. An IOException while reading the code also
                        // counts as a failure.
                        if (connection.getResponseCode() / 100 != 2) {
                            ok = false;
                        }
                    } catch (IOException e) {
                        ok = false;
                    }
                    LottieResult decodeResult;
                    if (!ok) {
                        // A non-2xx response becomes a LottieResult holding an
                        // IllegalArgumentException with the fetch result's error message, rather
                        // than a thrown exception.
                        decodeResult = new LottieResult(new IllegalArgumentException(networkResult.errorMessage()));
                    } else {
                        InputStream inputStream = connection.getInputStream();
                        String contentType = connection.getContentType();
                        // The body stream, content type and cache key go to the wrapper's
                        // decodeStream, whose LottieResult becomes the fetch result.
                        decodeResult = wrapper.decodeStream(context, url, inputStream, contentType, cacheKey);
                        Object decodedValue = decodeResult.value;
                    }
                    fetchResult = decodeResult;
                } catch (Exception e) {
                    // Any Exception during fetch or decode becomes a failed LottieResult; only
                    // Errors and other non-Exception throwables reach the outer handler.
                    fetchResult = new LottieResult(e);
                }
            } catch (Throwable th) {
                // Non-Exception throwables are rethrown only after the fetch result is closed, so
                // the connection is released on that path too.
                if (networkResult != null) {
                    try {
                        networkResult.close();
                    } catch (IOException e2) {
                        LottieLog.error("LottieFetchResult close failed ", e2);
                    }
                }
                throw th;
            }
            // On the normal path the fetch result is closed once; a close failure is logged and
            // doesn't change the result.
            if (networkResult != null) {
                try {
                    networkResult.close();
                } catch (IOException e) {
                    LottieLog.error("LottieFetchResult close failed ", e);
                }
            }
        }
        // Only successful results are cached; a composition read from the cache file is put back
        // under the same key.
        if (cacheKey != null) {
            Object value = fetchResult.value;
            if (value != null) {
                LottieCompositionCache.getInstance().put(cacheKey, (LottieComposition) value);
            }
        }
        return fetchResult;
    }
}
