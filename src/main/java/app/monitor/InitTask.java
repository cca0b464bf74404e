package app.monitor;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.openadsdk.api.plugin.i_2;

import app.network.adapter.CoroutineCallAdapter;
import adapter.NetworkHelper;
import adapter.NetworkListener;
import app.delegate.ExprBuilder;
import logcache.LogCache;
import logdb.LogDatabase;
import logdb.LogDbHelper;
import process.ProcessUtils;
import startup.DelayedStartTask;

/**
 * Opens the log database, schedules the start task in the main process, and optionally registers a
 * network listener once.
 */
public final class InitTask implements Runnable {
    public final Context context;
    public final boolean enableCache;

    public InitTask(Context context, boolean enableCache) {
        this.context = context;
        this.enableCache = enableCache;
    }

    @Override
    public final void run() {
        LogDatabase logDatabase = LogDatabase.getInstance();
        try {
            // A failed open is swallowed; the cache below is still created.
            logDatabase.database = new LogDbHelper(new i_2(context), "npth_log.db", null, 1).getWritableDatabase();
        } catch (Throwable e) {
            Context appContext = NpthGlobals.appContext;
        }
        logDatabase.cache = new LogCache();
        Context ctx = context;
        boolean isMain = false;
        try {
            Object owner = NpthGlobals.appInfo.owner;
            // The main process is the one whose name equals the package name.
            isMain = ProcessUtils.getProcessName().equals(ctx.getPackageName());
        } catch (Exception e) {
            // a failed process check still schedules the start task
            isMain = true;
        }
        if (isMain) {
            Handler handler = ExprBuilder.getMainHandler();
            DelayedStartTask task = new DelayedStartTask();
            task.context = ctx;
            // A zero delay still queues the task on the main handler rather than running it
            // inline.
            handler.postDelayed(task, 0);
        }
        if (enableCache) {
            Context ctx22 = context;
            CoroutineCallAdapter cont22 = CoroutineCallAdapter.instance;
            // Double-checked creation, so racing runs publish a single adapter instance.
            if (cont22 == null) {
                synchronized (CoroutineCallAdapter.class) {
                    cont22 = CoroutineCallAdapter.instance;
                    if (cont22 == null) {
                        CoroutineCallAdapter n = new CoroutineCallAdapter();
                        n.delegate = new NetworkHelper(ctx22);
                        CoroutineCallAdapter.instance = n;
                        cont22 = n;
                    }
                }
            }
            NetworkHelper helper = (NetworkHelper) CoroutineCallAdapter.instance.delegate;
            // Later runs see the flag and skip building another listener.
            if (!helper.registered) {
                new NetworkListener(helper);
                helper.registered = true;
            }
        }
    }
}
