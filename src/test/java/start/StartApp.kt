package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import com.belvinex.shared.viewmodel.SplashAdViewModel
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as a user does (README): the backend stand-in on 127.0.0.1 with the config file
 * `-Dgomusic.config`, then the manifest's launcher activity, each activity it hands over to, and
 * what the backend received. Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val backend = BackendStandIn.start(Paths.get(System.getProperty("gomusic.config", "../docs/start-config.json")))
        System.setProperty("gomusic.api.url", backend.url())
        println("backend stand-in listening on ${backend.url()}")
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var splashClosed = false
        while (intent != null) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            println("activity shown: ${activity.javaClass.name}")
            intent = null
            val end = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < end && intent == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                intent = shadowOf(activity).nextStartedActivity
                val splash = if (activity is com.bradelin.gomusic.launcher.LauncherActivity) ViewModelProvider(activity)[SplashAdViewModel::class.java] else null
                val shown = splash?.csjSplashAd?.takeIf { it.splashView.isAttachedToWindow } ?: splash?.gdtSplashAD
                if (shown != null && !splashClosed && backend.reports().any { it["adStatus"] == "3" }) {
                    println("splash shown by ${if (shown === splash!!.csjSplashAd) "CSJ" else "GDT"}; the user skips it")
                    splashClosed = true
                    if (shown is com.bytedance.sdk.openadsdk.CSJSplashAd) shown.close() else (shown as com.qq.e.ads.splash.SplashAD).close()
                }
            }
            if (activity is com.bradelin.gomusic.launcher.LauncherActivity) {
                val splash = ViewModelProvider(activity)[SplashAdViewModel::class.java]
                println("launcher splash finished: ${splash.splashAdFinishLiveData.value}; handed over: ${intent?.component?.shortClassName}")
            }
        }
        Thread.sleep(500)
        println("backend received ${backend.headers().size} requests")
        backend.reports().forEach { println("ad event report: $it") }
        backend.ecpmReports().forEach { println("eCPM report: $it") }
        backend.stop()
    }
}
