/*
 * Requests a Play Integrity token for a caller-supplied nonce and passes it to the
 * FetchDeviceSafety use case. The use case also gets the debug compromised override and the
 * PLAY_INTEGRITY provider tag. The token request is asynchronous. A success listener hands the
 * response to an inner handler, which subscribes the use case with a CheckSafetySubscriber built
 * around the caller's callback. A failure listener logs the exception and reports Result(false)
 * straight to the callback.
 */
package net.solrarel.data.platform

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import debuglog.DebugLogger
import app.providers.DebugDeviceSettingsProvider
import timber.log.Timber
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.local.enums.DeviceIntegrityProvider
import net.solrarel.data.useCase.api.device.FetchDeviceSafety
import net.solrarel.data.useCase.api.device.DeviceIntegrityChecker.Callback
import net.solrarel.data.useCase.api.device.DeviceIntegrityChecker.CheckSafetySubscriber
import net.solrarel.data.useCase.api.device.DeviceIntegrityChecker.Result

class GoogleDeviceIntegrityChecker(
    private val checkDeviceSafety: FetchDeviceSafety,
    private val debugDeviceSettingsProvider: DebugDeviceSettingsProvider,
) {
    fun requestDeviceIntegrity(context: Context, nonce: String, callback: Callback) {
        // A new manager is created from the given context on every call; nothing is cached between
        // requests.
        val integrityManager = IntegrityManagerFactory.create(context)
        val integrityTokenResponse = integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder()
                .setNonce(nonce).build(),
        )
        val onSuccess = IntegrityResultHandler(callback)
        integrityTokenResponse
            .addOnSuccessListener { onSuccess(it) }
            .addOnFailureListener { exception -> onIntegrityFailure(callback, exception) }
    }

    private fun onIntegrityFailure(callback: Callback, exception: Exception) {
        Timber.Forest.d("[app] deviceIntegrity safetyNet Google failure:${exception}")
        // A failed token request is reported as an ordinary result holding false, through
        // onSuccess, not through a separate error path.
        callback.onSuccess(Result(false))
    }

    /**
     * Inner so it can reach the outer use case and debug settings provider; implementing the
     * function type lets the success listener call an instance like a lambda.
     */
    private inner class IntegrityResultHandler(private val callback: Callback) :
        (IntegrityTokenResponse) -> Unit {
        override fun invoke(response: IntegrityTokenResponse) {
            onIntegrityToken(response)
        }

        private fun onIntegrityToken(result: IntegrityTokenResponse) {
            val jwsResult = result.token()
            DebugLogger.log("jwsResult:", jwsResult)
            Timber.Forest.d("[app] deviceIntegrity success:${Unit}")
            checkDeviceSafety.subscribeSingle(
                CheckSafetySubscriber(callback),
                FetchDeviceSafety.Params(
                    overrideCompromised = debugDeviceSettingsProvider.isDebugSafetyCompromised,
                    jwt = jwsResult,
                    provider = DeviceIntegrityProvider.PLAY_INTEGRITY,
                ),
                SchedulerTransformers.defaultTransformer(),
            )
        }
    }
}
