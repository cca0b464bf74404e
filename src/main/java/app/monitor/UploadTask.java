/*
 * Runnable whose type 0 posts the app info map as UTF-8 JSON to a session collection endpoint,
 * adding the map's "aid" value to the query; every other type does nothing.
 */
package app.monitor;

import android.content.Context;

import java.util.Map;

import net.HttpSender;

public final class UploadTask implements Runnable {
    public final int type;
    private void prepare() {}
    public UploadTask(int type) { this.type = type; }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Map m = NpthGlobals.appInfo.getAppInfo();
                try {
                    byte[] body = CharClass.toJson(m).toString().getBytes("UTF-8");
                    // If the map has no "aid" entry, string concatenation puts the text "null" in
                    // the query.
                    String url = "https://apmplus.volces.com/monitor/collect/c/session?device_platform=android&version_code=137&iid=iid&aid=" + m.get("aid");
                    try {
                        HttpSender.post(url, body, true);
                    } catch (Throwable e) {
                        Context ctx = NpthGlobals.appContext;
                        e.getMessage();
                    }
                } catch (Throwable e) {}
                return;
            }
            default:
                return;
        }
    }
}
