/*
 * Decides whether the device counts as compromised and reports the result through a Callback
 * rather than a return value. checkIntegrity picks the device-safety provider from the detected
 * mobile services platform. SafetySubscriber then handles the server's answer: a definite
 * compromised flag ends the check, a false flag leads to a nonce request through NonceSubscriber,
 * and any nonce goes to dispatchByPlatform and on to platformChecker. Every failure is reported as
 * ErrorType.API_ERROR.
 */
package net.solrarel.data.useCase.api.device

import android.content.Context
import usecase.CallbackUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.local.enums.DeviceIntegrityProvider
import net.solrarel.data.model.remote.device.DeviceSafety
import net.solrarel.data.model.remote.device.DeviceSafetyCompromised
import net.solrarel.data.model.remote.device.DeviceSafetyNonce
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption
import app.providers.DebugDeviceSettingsProvider

class DeviceIntegrityChecker(
    private val context: Context,
    private val getDeviceSafety: DeviceSafetyUseCase,
    private val getDeviceSafetyNonce: DeviceNonceUseCase,
    private val checkDeviceSafety: FetchDeviceSafety,
    private val debugDeviceSettingsProvider: DebugDeviceSettingsProvider,
    private val getDeviceServicePlatform: MobileServicesUseCase,
) : CallbackUseCase() {

    /**
     * Built once per instance from FetchDeviceSafety and the debug settings provider; the GOOGLE
     * and HUAWEI paths both end here.
     */
    private val platformChecker = net.solrarel.data.platform.GoogleDeviceIntegrityChecker(
        checkDeviceSafety,
        debugDeviceSettingsProvider
    )

    /**
     * API_ERROR is the only value, so onError does not say which step failed.
     */
    enum class ErrorType { API_ERROR }

    data class Result(
        val isCompromised: Boolean
    )

    data class Callback(
        val onSuccess: (Result) -> Unit,
        val onError: (ErrorType) -> Unit
    )

    /**
     * The params argument is not read. Platforms other than GOOGLE and HUAWEI never reach the
     * server: they are reported as compromised, through onSuccess rather than onError.
     */
    fun checkIntegrity(params: Unit, callback: Callback) {
        when (getDeviceServicePlatform.detectMobileServices(Unit)) {
            PushProviderOption.GOOGLE -> {
                timber.log.Timber.Forest.d("[app] deviceIntegrity start Google")
                // Google devices query device safety with PLAY_INTEGRITY. The subscriber keeps the
                // platform so a later nonce request can pick the matching provider.
                getDeviceSafety.subscribeSingle(
                    SafetySubscriber(context, PushProviderOption.GOOGLE, callback),
                    DeviceSafetyUseCase.Params(
                        DeviceIntegrityProvider.PLAY_INTEGRITY
                    ),
                    SchedulerTransformers.singleTransformer()
                )
            }

            PushProviderOption.HUAWEI -> {
                timber.log.Timber.Forest.d("[app] deviceIntegrity start Huawei")
                // Huawei devices query with SAFETY_NET instead.
                getDeviceSafety.subscribeSingle(
                    SafetySubscriber(context, PushProviderOption.HUAWEI, callback),
                    DeviceSafetyUseCase.Params(
                        DeviceIntegrityProvider.SAFETY_NET
                    ),
                    SchedulerTransformers.singleTransformer()
                )
            }

            else -> {
                timber.log.Timber.Forest.d("[app] deviceIntegrity Google or Huawei services not installed")
                callback.onSuccess(Result(true))
            }
        }
    }

    /**
     * Routes a nonce to the integrity check. GOOGLE and HUAWEI share checkWithNonce, while NONE
     * ends the flow as an API error.
     */
    private fun dispatchByPlatform(
        platform: PushProviderOption,
        context: Context,
        nonce: String,
        callback: Callback
    ) {
        when (platform) {
            PushProviderOption.GOOGLE,
            PushProviderOption.HUAWEI -> checkWithNonce(context, nonce, callback)

            PushProviderOption.NONE -> {
                callback.onError(ErrorType.API_ERROR)
            }
        }
    }

    fun checkWithNonce(context: Context, nonce: String, callback: Callback) {
        platformChecker.requestDeviceIntegrity(
            context,
            nonce,
            callback
        )
    }

    /**
     * Inner so it can call dispatchByPlatform on the enclosing instance. It receives the nonce
     * fetched after the server reported compromised == false.
     */
    inner class NonceSubscriber(
        private val context: Context,
        private val platform: PushProviderOption,
        private val callback: Callback
    ) : io.reactivex.rxjava3.observers.DisposableSingleObserver<DeviceSafetyNonce>() {
        override fun onStart() {
            super.onStart()
            timber.log.Timber.Forest.d("[app] deviceIntegrity $platform GetDeviceSafetyNonceSubscriber onStart")
        }

        override fun onSuccess(response: DeviceSafetyNonce) {
            timber.log.Timber.Forest.d("[app] deviceIntegrity $platform GetDeviceSafetyNonceSubscriber onSuccess response:$response")
            dispatchByPlatform(
                platform,
                context,
                response.nonce,
                callback
            )
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e, "[app] deviceIntegrity $platform GetDeviceSafetyNonceSubscriber onError e:$e")
            callback.onError(ErrorType.API_ERROR)
        }
    }

    /**
     * Nested rather than inner, because it needs only the callback. It copies the server's
     * compromised flag into Result and maps any error to API_ERROR.
     */
    class CheckSafetySubscriber(
        private val callback: Callback
    ) : io.reactivex.rxjava3.observers.DisposableSingleObserver<DeviceSafetyCompromised>() {
        override fun onStart() {
            super.onStart()
            timber.log.Timber.Forest.d("[app] deviceIntegrity CheckDeviceSafetySubscriber onStart")
        }

        override fun onSuccess(response: DeviceSafetyCompromised) {
            timber.log.Timber.Forest.d("[app] deviceIntegrity CheckDeviceSafetySubscriber onSuccess response:$response")
            callback.onSuccess(Result(response.compromised))
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e, "[app] deviceIntegrity CheckDeviceSafetySubscriber onError e:$e")
            callback.onError(ErrorType.API_ERROR)
        }
    }

    /**
     * Inner so it can reach getDeviceSafetyNonce and dispatchByPlatform; it handles the first
     * server response of the check.
     */
    inner class SafetySubscriber(
        private val context: Context,
        private val platform: PushProviderOption,
        private val callback: Callback
    ) : io.reactivex.rxjava3.observers.DisposableSingleObserver<DeviceSafety>() {
        override fun onStart() {
            super.onStart()
            timber.log.Timber.Forest.d("[app] deviceIntegrity $platform GetDeviceSafetySubscriber onStart")
        }


        override fun onSuccess(response: DeviceSafety) {
            timber.log.Timber.Forest.d("[app] deviceIntegrity GetDeviceSafetySubscriber onSuccess response:$response")
            // Branches are tested in order, so the nonce branch runs only when compromised is
            // null. For example, compromised = false with a nonce present still requests a fresh
            // nonce instead of using the one in the response.
            when {

                response.compromised == true -> {
                    callback.onSuccess(Result(true))
                }

                response.compromised == false -> {
                    getDeviceSafetyNonce.subscribeSingle(
                        NonceSubscriber(
                            context,
                            platform,
                            callback
                        ),
                        DeviceNonceUseCase.Params(
                            when (platform) {
                                // Mirrors the mapping in checkIntegrity: GOOGLE uses
                                // PLAY_INTEGRITY, and any other platform uses SAFETY_NET.
                                PushProviderOption.GOOGLE -> DeviceIntegrityProvider.PLAY_INTEGRITY
                                PushProviderOption.HUAWEI -> DeviceIntegrityProvider.SAFETY_NET
                                else -> DeviceIntegrityProvider.SAFETY_NET
                            }
                        ),
                        SchedulerTransformers.singleTransformer()
                    )
                }

                response.nonce != null -> {
                    // The !! is covered by this branch's null check.
                    dispatchByPlatform(platform, context, response.nonce!!, callback)
                }

                else -> {
                    // Neither a flag nor a nonce came back, and that is reported as not
                    // compromised.
                    callback.onSuccess(Result(false))
                }
            }
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e, "[app] deviceIntegrity GetDeviceSafetySubscriber onError e:$e")
            callback.onError(ErrorType.API_ERROR)
        }
    }
}
