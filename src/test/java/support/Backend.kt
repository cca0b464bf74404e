package support

import android.os.Looper
import backend.BackendStandIn
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The backend stand-in for a test, with the app's base-URL setting pointed at it. */
object Backend {

    fun start(configJson: String?): BackendStandIn {
        // With a null config no file is written. Otherwise the JSON goes to a temp file whose path
        // is passed on.
        val config = configJson?.let { File.createTempFile("adconfig", ".json").apply { writeText(it) }.toPath() }
        val backend = BackendStandIn.start(config)
        System.setProperty("gomusic.api.url", backend.url())
        return backend
    }

    fun stop(backend: BackendStandIn?) {
        backend?.stop()
        // Cleared so a later test does not read a stopped backend's URL.
        System.clearProperty("gomusic.api.url")
    }

    /** Runs the main looper until `done`, while the network threads answer. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // done is checked before any idle, so an already-met condition returns at once.
        while (!done()) {
            // Fails the test after 30 seconds.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives the network threads time to answer before the next pass.
            Thread.sleep(10)
        }
    }
}
