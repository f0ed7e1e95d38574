/*
 * Collects up to 100 events from each registered sensor. Each sensor is unregistered when it
 * reaches that cap, and the whole listener is unregistered once every counted sensor has reached
 * it. A finished run moves readings into previousReadings and records finishedAt, and isReady and
 * rateOf then read from that snapshot. register must run before events arrive, because
 * onSensorChanged reads counts with !! for the event's sensor type.
 */
package app.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.util.Date

class SensorTracker(val context: Context) {

    val sensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val listener = object: SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        override fun onSensorChanged(event: SensorEvent?) {
            if (event !== null) {
                // The count is clamped at 100, so events that arrive before unregistration takes
                // effect leave it at 100.
                val count = minOf(counts[event.sensor.type] !! + 1, 100)
                counts[event.sensor.type] = count
                if (count >= 100) {
                    sensorManager.unregisterListener(this, event.sensor)

                    // Only types passed to register have counts entries, so completion waits on
                    // those sensors alone.
                    val complete = counts.all { it.value == 100 }
                    if (complete) {
                        sensorManager.unregisterListener(listener)

                        finishedAt=Date()
                        collecting=false

                        // Swapping in a fresh map keeps the finished PercentCalculators readable
                        // while later registrations start new ones.
                        previousReadings=readings
                        readings=mutableMapOf()
                    }
                }
            }
        }
    }

    var counts = mutableMapOf<Int, Int>()
    var readings = mutableMapOf<Int, PercentCalculator>()
    var collecting = false
    var previousReadings = mutableMapOf<Int, PercentCalculator>()
    var finishedAt: Date? = null
    var label: String?=null

    val gyroscope = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    val magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    fun register(sensor: Sensor?) {
        if (sensor !== null) {
            readings[sensor.type] = PercentCalculator()
            counts[sensor.type] = 0
            sensorManager?.registerListener(
                listener,
                sensor,
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    /**
     * True only when no run is collecting and a finished run included this sensor type.
     */
    fun isReady(type: Int): Boolean = !collecting && previousReadings.containsKey(type)

    /**
     * Throws if the type is absent, so check isReady first.
     */
    fun rateOf(type: Int) = previousReadings[type] !!.rate

}
