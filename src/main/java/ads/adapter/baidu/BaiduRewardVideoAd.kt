/*
 * Loads a Baidu reward video for one request and turns its first failure into one report to the
 * listener plus one run of the fallback. load stores both, resets the completed flag and hands
 * this object to the SDK listener.
 */
package ads.adapter.baidu

import android.app.Activity
import android.util.Log
import com.baidu.mobads.sdk.api.RewardVideoAd
import listener.RewardVideoAdListener
import com.belvinex.shared.enums.AdNet
import platform.RewardVideoAdPlatform

class BaiduRewardVideoAd(val adSlotId: String?) : RewardVideoAdPlatform {
    private lateinit var requestId: String
    private var listener: RewardVideoAdListener? = null
    private var fallback: () -> Unit = {}
    var ad: RewardVideoAd? = null
    private var completed = false

    fun fail(code: Int? = null, message: String? = null) {
        if (!completed) {
            completed = true
            // The failure is always reported with code 0, whatever code is passed in
            listener?.onFailed(AdNet.BAIDU, adSlotId, requestId, 0, message)
            fallback()
            // Only the ad reference is released here; the listener stays set until the next load
            // replaces it.
            ad = null
        }
    }

    override fun load(
        activity: Activity,
        requestId: String,
        listener: RewardVideoAdListener,
        fallback: () -> Unit
    ) {
        // An empty or missing slot id goes straight to the fallback without storing the request
        // id, so requestId stays unset.
        if (adSlotId.isNullOrEmpty()) {
            Log.d("TAds", "baidu reward video not adId")
            fallback()
            return
        }
        this.requestId = requestId
        this.listener = listener
        this.fallback = fallback
        completed = false
        ad = RewardVideoAd(activity, adSlotId, BaiduRewardAdListener(listener, this, requestId))
        ad?.load()
    }
}
