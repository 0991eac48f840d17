/*
 * Readings 120, 80 and 301 give min 80, max 301 and average 501/3 = 167.
 */
package common

import org.junit.Assert.assertEquals
import org.junit.Test

class LightSettingsTest {
    @Test
    fun keepsMinAverageAndMaxOfTheReadings() {
        val stats = LightSettings()
        listOf(120, 80, 301).forEach { stats.update(it) }
        assertEquals(listOf("80", "167", "301"), listOf(stats.minText(), stats.averageText(), stats.maxText()))
    }
}
