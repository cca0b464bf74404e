// Stand-in for the CSJ ad SDK's per-ad mediation manager, which no registry serves: holds the shown eCPM and a destroyed flag.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationManager {
    private final MediationAdEcpmInfo showEcpm;
    private boolean destroyed;

    public MediationManager(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
