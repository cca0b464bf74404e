/*
 * Background start-up step for log monitoring. It opens a writable SQLite database named
 * npth_log.db into the LogDatabase singleton and always gives it a fresh LogCache. In the app's
 * main process it posts a DelayedStartTask to the main handler. When enableCache is set, it lazily
 * creates the shared CoroutineCallAdapter around a NetworkHelper and registers a NetworkListener
 * on the helper once.
 */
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
            // A failed open is swallowed; database keeps its previous value and the cache below is
            // still set up.
            logDatabase.database = new LogDbHelper(new i_2(context), "npth_log.db", null, 1).getWritableDatabase();
        } catch (Throwable e) {
            Context appContext = NpthGlobals.appContext;
        }
        logDatabase.cache = new LogCache();
        boolean isMain = false;
        try {
            Object owner = NpthGlobals.appInfo.owner;
            // The main process is the one whose name equals the package name; a secondary process
            // such as "app.example:push" doesn't match "app.example".
            isMain = ProcessUtils.getProcessName().equals(context.getPackageName());
        } catch (Exception e) {
            // a failed process check still schedules the start task
            isMain = true;
        }
        if (isMain) {
            Handler handler = ExprBuilder.getMainHandler();
            DelayedStartTask task = new DelayedStartTask();
            task.context = context;
            // A zero delay still defers the task to a later pass of the main looper instead of
            // running it on this thread.
            handler.postDelayed(task, 0);
        }
        if (enableCache) {
            CoroutineCallAdapter adapter = CoroutineCallAdapter.instance;
            if (adapter == null) {
                // Same double-checked pattern as elsewhere: the second read inside the lock keeps
                // two threads from each creating an adapter.
                synchronized (CoroutineCallAdapter.class) {
                    adapter = CoroutineCallAdapter.instance;
                    if (adapter == null) {
                        CoroutineCallAdapter created = new CoroutineCallAdapter();
                        created.delegate = new NetworkHelper(context);
                        CoroutineCallAdapter.instance = created;
                        adapter = created;
                    }
                }
            }
            NetworkHelper helper = (NetworkHelper) CoroutineCallAdapter.instance.delegate;
            // The registered flag stops repeated runs from attaching a second listener to the same
            // helper.
            if (!helper.registered) {
                new NetworkListener(helper);
                helper.registered = true;
            }
        }
    }
}
