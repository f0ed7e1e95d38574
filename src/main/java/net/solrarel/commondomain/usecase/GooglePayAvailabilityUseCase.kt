/*
 * Answers whether Google Pay can be used on this device. When the mobile services detected are
 * Google's, it builds an isReadyToPay request from the given card auth methods and networks and
 * waits up to 5 seconds for the Play services task. On any other platform it answers false
 * immediately. Any error during the wait is logged and turned into false, so the Single never
 * fails for that reason.
 */
package net.solrarel.commondomain.usecase

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wallet.IsReadyToPayRequest
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption
import app.payments.GooglePayRequests
import app.error.SingleUseCase

class GooglePayAvailabilityUseCase(
    private val context: Context,
    private val getDeviceServicePlatform: MobileServicesUseCase,
) : SingleUseCase<GooglePayAvailabilityUseCase.IsReadyToPayParams, GooglePayAvailabilityUseCase.IsReadyToPayResult>() {

    override fun createSingle(params: IsReadyToPayParams): Single<IsReadyToPayResult> {
        return checkAvailability(params)
    }

    fun checkAvailability(params: IsReadyToPayParams): Single<IsReadyToPayResult> {
        // Service detection, client creation and the isReadyToPay call all run when
        // checkAvailability is called, not when the Single is subscribed.
        return when (getDeviceServicePlatform.detectMobileServices(Unit)) {
            PushProviderOption.GOOGLE -> {
                val paymentsClient = GooglePayRequests.createPaymentsClient(context)
                val request = IsReadyToPayRequest.fromJson(
                    GooglePayRequests.createIsReadyToPayRequest(
                        params.allowedCardAuthMethods,
                        params.supportedCardNetworks,
                    ).toString(),
                )
                val readyToPayTask = paymentsClient.isReadyToPay(request)
                Single
                    .fromCallable { IsReadyToPayResult(Tasks.await(readyToPayTask, CHECK_READY_TO_PAY_TIMEOUT_SECONDS, TimeUnit.SECONDS)!!) }
                    .onErrorReturn {
                        timber.log.Timber.Forest.e(it)
                        IsReadyToPayResult(isGooglePayAvailable = false)
                    }
            }
            else -> Single.just(IsReadyToPayResult(isGooglePayAvailable = false))
        }
    }

    data class IsReadyToPayParams(
        val allowedCardAuthMethods: List<String>,
        val supportedCardNetworks: List<String>,
    )

    data class IsReadyToPayResult(
        val isGooglePayAvailable: Boolean,
    )

    companion object {
        private const val CHECK_READY_TO_PAY_TIMEOUT_SECONDS = 5L // Timeout for checking Google Pay availability
    }
}
