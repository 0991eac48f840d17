/*
 * Checks that SensorHelper, itself the listener the SensorManager holds, stays registered for the
 * light sensor only while at least one of its own listeners is registered. It also checks that
 * each reading is passed on as a whole lux value.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class SensorHelperTest {
    @Test
    fun listensOnlyWhileItHasListenersAndHandsOnWholeLux() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val shadow = shadowOf(manager)
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        // Adding a light sensor to the shadow gives the manager a sensor to register against.
        shadow.addSensor(light)
        val first = mutableListOf<Int>()
        val second = mutableListOf<Int>()
        val a = object : SensorHelper.Listener { override fun onLightChanged(lux: Int) { first += lux } }
        val b = object : SensorHelper.Listener { override fun onLightChanged(lux: Int) { second += lux } }

        assertFalse(shadow.hasListener(SensorHelper))
        SensorHelper.register(a)
        SensorHelper.register(b)
        assertTrue(shadow.hasListener(SensorHelper, light))
        // 123.9 reaches both listeners as 123: the fraction is dropped, not rounded.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(123.9f)).build())
        SensorHelper.unregister(a)
        assertTrue(shadow.hasListener(SensorHelper))
        // With a removed, only b receives 40.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(40f)).build())
        SensorHelper.unregister(b)
        assertFalse(shadow.hasListener(SensorHelper))

        assertEquals(listOf(123), first)
        assertEquals(listOf(123, 40), second)
    }
}
