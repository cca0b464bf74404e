/*
 * Receives the GDT SDK start result and records it in the shared init state, then runs the init
 * callback and reports the outcome with code 0. ready is set before either callback runs, so both
 * see the new state.
 */
package ads.adapter.gdt

import android.util.Log
import com.qq.e.comm.managers.GDTAdSdk
import com.belvinex.shared.enums.AdNet
import model.AdResult

class GdtSdkStartListener(
    private val initState: GdtInitState,
    private val initCallback: () -> Unit,
    private val resultCallback: (AdNet, AdResult, Int?, String?) -> Unit
) : GDTAdSdk.OnStartListener {
    override fun onStartFailed(e: Exception) {
        Log.d("TAds", "gdt sdk init failed ${e.message}")
        initState.ready = false
        initCallback()
        resultCallback(AdNet.GDT, AdResult.FAILURE, 0, e.message.toString())
    }

    override fun onStartSuccess() {
        Log.d("TAds", "gdt sdk init success")
        initState.ready = true
        initCallback()
        resultCallback(AdNet.GDT, AdResult.SUCCESS, 0, null)
    }
}
