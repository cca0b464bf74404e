// Stand-in for the CSJ ad SDK's mediation eCPM info, which no registry serves: the shown ad's network, slot, eCPM and request id.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/** Getters follow the app's eCPM report fields (AdEcpmModel); values not given here are fixed. */
public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;
    private final String ecpm;
    private final String requestId;
    private final String ritType;

    public MediationAdEcpmInfo(String sdkName, String slotId, String ecpm, String requestId, String ritType) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.requestId = requestId;
        this.ritType = ritType;
    }

    public String getSdkName() { return sdkName; }
    public String getCustomSdkName() { return ""; }
    public String getSlotId() { return slotId; }
    public String getLevelTag() { return "1"; }
    public String getEcpm() { return ecpm; }
    public int getReqBiddingType() { return 1; }
    public String getErrorMsg() { return ""; }
    public String getRequestId() { return requestId; }
    public String getRitType() { return ritType; }
    public String getSegmentId() { return ""; }
    public String getChannel() { return ""; }
    public String getSubChannel() { return ""; }
    public String getAbTestId() { return ""; }
    public String getScenarioId() { return ""; }
    public Map<String, String> getCustomData() { return new HashMap<>(); }
}
