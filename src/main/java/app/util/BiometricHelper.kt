/*
 * Reports whether the device can authenticate with weak-class biometrics. Any status other than
 * BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, yields false.
 */
package app.util

import android.content.Context
import androidx.biometric.BiometricManager

object BiometricHelper {

    fun isAuthenticationSupported(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        return (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) ==
            BiometricManager.BIOMETRIC_SUCCESS
    }
}
