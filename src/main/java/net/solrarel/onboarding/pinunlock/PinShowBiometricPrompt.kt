/*
 * An effect requesting the biometric prompt, carrying the executor it uses.
 */
package net.solrarel.onboarding.pinunlock

import java.util.concurrent.Executor

data class PinShowBiometricPrompt(
    val biometricExecutor: Executor
) : PinUnlockEffect()
