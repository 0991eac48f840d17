/*
 * Shares one light-sensor registration among its listeners. The first register call starts it at
 * normal delay, and the unregister that empties the set stops it.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.bradafen.meter.MeterApplication

/**
 * Listens to the light sensor while at least one listener is registered and hands each reading,
 * in whole lux, to every listener.
 */
object SensorHelper : SensorEventListener {
    interface Listener {
        fun onLightChanged(lux: Int)
    }

    /**
     * This is a set, so registering the same listener twice adds it once and one unregister
     * removes it.
     */
    private val listeners = mutableSetOf<Listener>()

    /**
     * Looked up again from the application context on each use.
     */
    private val sensorManager: SensorManager
        get() = MeterApplication.appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    fun register(listener: Listener) {
        if (listeners.isEmpty()) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL)
        }
        listeners.add(listener)
    }

    fun unregister(listener: Listener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            sensorManager.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // toInt truncates toward zero, so 12.9 lux reaches listeners as 12.
        val lux = event.values[0].toInt()
        listeners.forEach { it.onLightChanged(lux) }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
