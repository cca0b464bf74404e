package adjob

import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.enums.AdType
import com.belvinex.shared.viewmodel.AdViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * An event of the main screen's banner ad, reported through the ad view model after [delayMillis]
 * (0: at once).
 */
class AdEventJob(
    private val delayMillis: Long,
    private val model: AdViewModel,
    private val status: AdStatus
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A zero delay reports at once. If the scope is cancelled during the delay, the report is
        // never sent.
        delay(delayMillis)
        model.addAdReport(AdType.BANNER, status, 0, null, null, null, null)
    }
}
