/*
 * Authorization state that asks for a biometric prompt and carries an Executor for it.
 */
package net.solrarel.app.pin.pinauthorize

import java.util.concurrent.Executor

data class PinShowBiometricPrompt(
    val biometricExecutor: Executor
) : PinAuthorizeSealed()
