/*
 * Checks how SliderValueMapper scales a base value of 0.8 by a factor that falls across a window.
 */
package sheet

import org.junit.Assert.assertEquals
import org.junit.Test

class SliderValueMapperTest {

    private fun map(fade: Boolean, width: Float, progress: Float): Float {
        val curve = SliderCurve().apply { fadeEnabled = fade; amplitude = 2f; gain = 0.5f; this.width = width; scale = 1f }
        return SliderValueMapper(curve, 50f).invoke(progress, 0.8f) as Float
    }

    @Test
    fun theFactorFallsAcrossTheWindowAndIsClampedOutsideIt() {
        assertEquals("fade off ignores progress", 0.8f, map(false, 20f, 90f), 1e-6f)
        // The expected values fit a window from 40 to 60 around 50, of width 20: at 45, (60 − 45)
        // / 20 = 0.75.
        assertEquals("inside", 0.8f * 0.75f, map(true, 20f, 45f), 1e-6f)
        assertEquals("left of the window", 0.8f, map(true, 20f, 10f), 1e-6f)
        assertEquals("right of the window", 0f, map(true, 20f, 90f), 1e-6f)
        assertEquals("equal edges", 0f, map(true, 0f, 50f), 1e-6f)
    }
}
