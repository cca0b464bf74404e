// Stand-in for the Baidu ad SDK's RewardVideoAd, which no registry serves: behaves as the FullScreenVideoAd stand-in, for reward videos.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends FullScreenVideoAd {
    public interface RewardVideoAdListener extends ScreenVideoAdListener {
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        super(adPlaceId, listener);
    }
}
