package listener

import com.belvinex.shared.enums.AdNet
import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.enums.AdType
import com.bradelin.gomusic.ui.MainActivity
import java.util.UUID

/**
 * The main screen's reward-video listener: each step of a reward video of the chain is reported
 * through the main screen's ad view model, the shown ad's eCPM with its SHOW.
 */
class RewardVideoAdListener(private val activity: MainActivity) {

    /**
     * Failures carry their error code and message. The other steps go through report.
     */
    fun onFailed(adn: AdNet, placementId: String?, requestId: String, errorCode: Int?, errorMessage: String?) =
        activity.adViewModel.reportFailure(AdType.REWARD_VIDEO, AdStatus.FAIL, errorCode, errorMessage, placementId, requestId, adn)

    /**
     * A loaded ad is reported as SUCCESS.
     */
    fun onLoaded(adn: AdNet, placementId: String?, requestId: String) = report(AdStatus.SUCCESS, adn, placementId, requestId)

    fun onShow(adn: AdNet, placementId: String?, requestId: String, ecpm: String?) {
        // SHOW is reported before the eCPM. The eCPM is sent only when non-null, under a fresh
        // random id each time.
        report(AdStatus.SHOW, adn, placementId, requestId)
        ecpm?.let { activity.adViewModel.reportAdInfo(adn, placementId, it, UUID.randomUUID().toString(), AdType.REWARD_VIDEO.value, requestId) }
    }

    fun onClick(adn: AdNet, placementId: String?, requestId: String) = report(AdStatus.CLICK, adn, placementId, requestId)

    fun onClose(adn: AdNet, placementId: String?, requestId: String) = report(AdStatus.CLOSE, adn, placementId, requestId)

    private fun report(status: AdStatus, adn: AdNet, placementId: String?, requestId: String) =
        activity.adViewModel.reportEvent(AdType.REWARD_VIDEO, status, placementId, requestId, adn)
}
