// Stand-in for the CSJ ad SDK's AdSlot, which no registry serves: the request settings, kept as given.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private final String codeId;
    private final int orientation;
    private final MediationAdSlot mediationAdSlot;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        orientation = b.orientation;
        mediationAdSlot = b.mediationAdSlot;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getOrientation() {
        return orientation;
    }

    /** Null unless the request went through mediation. */
    public MediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }

    public static class Builder {
        private String codeId;
        private int orientation;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            this.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
