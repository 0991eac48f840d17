/*
 * Checks that a progress of 5000 against a maximum of 1000 leaves the gauge's animated value
 * clamped at 1000.
 */
package com.bradafen.meter.widget

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LuxGaugeViewTest {
    @Test
    fun needleStopsAtTheTopOfTheScale() {
        val gauge = LuxGaugeView(RuntimeEnvironment.getApplication(), null)
        gauge.setMaxProgress(1000f)
        gauge.setProgress(5000)
        // One second of looper time lets the animation finish; the private animatedProgress field
        // is then read by reflection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shown = LuxGaugeView::class.java.getDeclaredField("animatedProgress").apply { isAccessible = true }
        assertEquals(1000, shown.get(gauge))
    }
}
