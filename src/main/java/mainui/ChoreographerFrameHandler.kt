/*
 * On each frame it posts a DelayedActionRunnable with code 2 to the activity's handler.
 */
package mainui

import android.view.Choreographer
import app.viewmodel.DelayedActionRunnable
import com.bradelin.gomusic.ui.MainActivity

class ChoreographerFrameHandler(private val activity: MainActivity) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        // 使用异步 Message 推送到队列最前
        val handler = activity.handler
        val action = DelayedActionRunnable(activity, 2)
        val msg = android.os.Message.obtain(handler, action)
        // Asynchronous messages are not held back by synchronization barriers, such as those the
        // view system posts during traversals.
        msg.isAsynchronous = true
        handler.sendMessageAtFrontOfQueue(msg)
    }
}
