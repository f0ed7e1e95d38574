/*
 * Keeps a running mean of the last size values, updating a stored sum instead of re-adding the
 * list.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector

internal class MovingAverage(private val size: Int) {
    private var sum: Float = 0f
    private val data: MutableList<Float> = mutableListOf()

    fun add(value: Float): Float {
        // Once full, the oldest value leaves: size 3 with 1, 2, 3, then 6 gives 11/3.
        if (data.size == size) {
            sum -= data.removeAt(0)
        }

        data.add(value)
        sum += value

        return sum / data.size
    }
}
