// Stand-in for the Baidu ad SDK's BDAdConfig, which no registry serves: init records the app id (appsid) that the stand-in ads need.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class BDAdConfig {
    private static String appsid;
    private final String id;

    private BDAdConfig(String id) {
        this.id = id;
    }

    public void init() {
        appsid = id;
    }

    /** Whether the SDK was initialised with a non-empty app id. */
    static boolean hasAppsid() {
        return !TextUtils.isEmpty(appsid);
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
