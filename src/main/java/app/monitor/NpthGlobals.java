/*
 * Static state shared by the monitoring code: application info, the application context, an init
 * time, and a lazily created CoroutineCallAdapter whose delegate is built from the app context
 * with the name "npth".
 */
package app.monitor;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.plugin.ud_2;

import app.network.adapter.CoroutineCallAdapter;
import app.delegate.DelegatingHandler;
import sync.LockObject;

public abstract class NpthGlobals {
    public static final LockObject lock = new LockObject();
    public static DelegatingHandler appInfo;
    public static volatile CoroutineCallAdapter cache;
    public static Context appContext;
    public static long initTime;
    static {
        cache = null;
    }

    /**
     * Double-checked lazy creation; cache is volatile, so threads that skip the lock see the fully
     * built adapter. The adapter captures whatever appContext holds at the first call.
     */
    public static CoroutineCallAdapter getCache() {
        if (cache == null) {
            synchronized (NpthGlobals.class) {
                if (cache != null) {
                    return cache;
                }
                CoroutineCallAdapter adapter = new CoroutineCallAdapter();
                adapter.delegate = ud_2.ud(appContext, "npth", 0);
                cache = adapter;
            }
        }
        return cache;
    }
}
