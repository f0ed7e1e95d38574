/*
 * Triggers one vibration, through VibratorManager's default vibrator on Android 12 and later and
 * through the Vibrator service before that.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

abstract class VibrationHelper {

	companion object {

		/**
		 * Calls the vibrator according to the current build version
		 * @param duration ms
		 * @param amplitude 0-255
		 */
		fun vibrate2(context: Context, duration: Long = 50, amplitude: Int = 50) {
			// Both branches play the same one-shot effect; with the defaults, this is a 50 ms
			// pulse at amplitude 50 out of 255.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
				vibratorManager.defaultVibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude))
			} else {
				(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(duration, amplitude))
			}
		}
	}

}
