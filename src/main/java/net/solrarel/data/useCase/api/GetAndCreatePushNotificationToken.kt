/*
 * Gets a push token from the device's mobile services and registers it with the backend.
 * getAndCreateToken detects the provider through MobileServicesUseCase. Only GOOGLE and HUAWEI go
 * on to PushTokenProvider; anything else produces an error Single. The token and provider in
 * PartialResult are handed to RegisterPushTokenUseCase. A registration that emits becomes
 * isSuccess = true, and a registration error becomes isSuccess = false.
 */
package net.solrarel.data.useCase.api

import android.content.Context
import app.error.SingleUseCase
import app.injection2.ContextHolder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import logging.Timber2
import net.solrarel.data.platform.PushTokenProvider
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProvider
import net.solrarel.data.useCase.domain.PushProviderOption

class GetAndCreatePushNotificationToken(
    private val appContext: ContextHolder,
    private val createPushNotificationToken: RegisterPushTokenUseCase,
    private val getDeviceServicePlatform: MobileServicesUseCase
) : SingleUseCase<Unit, GetAndCreatePushNotificationToken.PushTokenCreationResult>() {

    /**
     * One provider instance is created per use case and reused for every token fetch.
     */
    private val pushTokenProvider = PushTokenProvider()

    override fun createSingle(params: Unit):
            Single<PushTokenCreationResult> {
        return getAndCreateToken(params)
    }

    fun getAndCreateToken(
        params: Unit
    ): Single<PushTokenCreationResult> {
        // Detection runs immediately when getAndCreateToken is called, not when the returned
        // Single is subscribed.
        val devicePlatform = getDeviceServicePlatform
            .detectMobileServices(Unit)
        val deviceTokenSingle = when (devicePlatform) {
            // Both providers share the same fetch, and the provider that is registered is taken
            // from PartialResult.devicePlatform, not from this detected option.
            PushProviderOption.GOOGLE, PushProviderOption.HUAWEI -> fetchDeviceToken(appContext.getContext())
            else -> Single.error(Exception("Unknown platform"))
        }
        // Errors from an unknown platform or a failed token fetch reach the subscriber as errors,
        // because onErrorReturn covers only the inner registration chain.
        return deviceTokenSingle
            .flatMap { partialResult ->
                Timber2.e("[GetAndCreatePushNotificationToken] [buildUseCaseSingle] partialResult devicePlatform:${partialResult.devicePlatform}")
                createPushNotificationToken
                    .registerToken(
                        RegisterPushTokenUseCase.RegisterPushTokenParams(
                            partialResult.token,
                            partialResult.devicePlatform
                        )
                    )
                    .map(PushTokenCreatedMapper)
                    // a failed registration yields an unsuccessful result instead of an error
                    .onErrorReturn {
                        PushTokenCreationResult(
                            isSuccess = false
                        )
                    }
            }
    }

    fun fetchDeviceToken(context: Context):
            Single<PartialResult> {
        return pushTokenProvider.getPushToken(context)
    }


    object PushTokenCreatedMapper: Function<RegisterPushTokenUseCase.RegisterPushTokenResult, PushTokenCreationResult> {
        override fun apply(`object`: RegisterPushTokenUseCase.RegisterPushTokenResult): PushTokenCreationResult {
            return mapToSuccess(`object`)
        }

        /**
         * The registration result's content is ignored: any emitted value counts as success.
         */
        private fun mapToSuccess(`object`: RegisterPushTokenUseCase.RegisterPushTokenResult): PushTokenCreationResult {
            return PushTokenCreationResult(
                isSuccess = true
            )
        }
    }

    data class PushTokenCreationResult(
        val isSuccess: Boolean
    )

    /**
     * Carries the token and its provider from the fetch step into the registration step.
     */
    data class PartialResult(
        val token: String,
        val devicePlatform: PushProvider
    )
}
