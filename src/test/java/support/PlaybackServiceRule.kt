package support

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import app.service.PlaybackService
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Android's part for the app's playback service, which Robolectric neither starts nor binds by
 * itself: before a test the service is created, and a bind to it (as the main screen's controller
 * asks) hands over its binder; after the test it is destroyed.
 */
class PlaybackServiceRule : ExternalResource() {
    private var service: ServiceController<PlaybackService>? = null

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        service = Robolectric.buildService(PlaybackService::class.java).create()
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, PlaybackService::class.java.name)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, PlaybackService::class.java), service!!.get().onBind(intent))
    }

    override fun after() {
        service?.destroy()
    }
}
