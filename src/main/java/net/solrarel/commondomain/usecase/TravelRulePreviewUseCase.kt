/*
 * Produces the travel-rule state shown before a withdrawal, as a Single of one result. User info
 * is fetched first; with the travel rule off, a preview built from the params is emitted directly.
 * With it on, the travel-rule address book is checked, and a known address yields the preview with
 * its stored tag as label. Otherwise the withdrawal is submitted and its request uuid is polled
 * until the response is ready, giving either a needs-more-info state or the preview. This whole
 * chain races a two-minute timer, and whichever emits first decides the result.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import net.solrarel.commondomain.model.TravelRuleData
import net.solrarel.commondomain.model.TravelRuleState
import net.solrarel.data.AppRepository
import net.solrarel.data.extensions.repeatWithFixedDelay
import net.solrarel.data.model.remote.travelrule.TravelRuleWithdrawalRequest
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class TravelRulePreviewUseCase(
    private val appRepository: AppRepository,
    private val getUserInfo: GetUserInfoUseCase
) : SingleUseCase<TravelRulePreviewUseCase.TravelRuleParams, TravelRulePreviewUseCase.TravelRuleResult>() {

    data class TravelRuleParams(
        val amount: BigDecimal,
        val address: String,
        val addressLabel: String?,
        val currencyCode: String,
        val tagName: String?,
        val tagValue: String?,
        val chainCurrency: String
    )

    data class TravelRuleResult(val state: TravelRuleState)

    override fun createSingle(params: TravelRuleParams): Single<TravelRuleResult> {
        return previewFlow(params)
    }

    fun previewFlow(params: TravelRuleParams): Single<TravelRuleResult> {
        val userInfoSingle = getUserInfo.fetchUserInfo(
            GetUserInfoUseCase.Params(),
        )
        // Emits one Timeout result after two minutes. Flowable.amb mirrors whichever source
        // signals first and cancels the other, so this only surfaces if the preview flow has
        // emitted nothing by then.
        val timeoutFlowable = Flowable.timer(2, TimeUnit.MINUTES)
            .map { TravelRuleResult(TravelRuleState.Timeout) }
        // An error from fetching user info is not caught inside this chain, so if it arrives
        // before the timer fires, amb forwards it and singleOrError turns it into a failed Single.
        val previewFlowable = userInfoSingle.toFlowable()
            .flatMap { userInfo ->
                if (userInfo.isTravelRuleEnabled) {
                    // Built once from the params and reused as the result for the cached, ready
                    // and failure paths below.
                    val state = TravelRuleState.ShowPreview(
                        address = params.address,
                        addressLabel = params.addressLabel,
                        tagName = params.tagName,
                        tagValue = params.tagValue
                    )
                    // toPlainString keeps the amount out of exponent notation, so 1E+3 is sent as
                    // 1000.
                    val request = TravelRuleWithdrawalRequest(
                        address = params.address,
                        amount = params.amount.toPlainString(),
                        currencyCode = params.currencyCode,
                        destinationTag = params.tagValue,
                        chainCurrency = params.chainCurrency
                    )
                    // The onErrorResumeNext at the end of this chain covers the address-book
                    // lookup, the submission and the polling, replacing any of their errors with
                    // the plain preview state.
                    appRepository.getTravelRuleAddressBook()
                        .toFlowable()
                        .flatMap { addressBook ->
                            val cachedAddress = addressBook.find { it.address == params.address }
                            if (cachedAddress != null) {
                                val cachedState = state.copy(addressLabel = cachedAddress.tag)
                                Single.just(TravelRuleResult(cachedState)).toFlowable()
                            } else {
                                appRepository.submitTravelRuleWithdrawal(request)
                                    .toFlowable()
                                    .flatMap { withdrawalResponse ->
                                        val pollFlowable = appRepository
                                            .pollTravelRuleWithdrawal(withdrawalResponse.requestUuid).toFlowable()

                                        // Poll every second until the response is ready
                                        pollFlowable.repeatWithFixedDelay(
                                            1L,
                                            TimeUnit.SECONDS
                                        ) { it.isResponseReady }
                                            .map { pollResponse ->
                                                if (pollResponse.needsMoreInfo) {
                                                    // The request uuid from the submission response
                                                    // travels with the parsed data, while the label
                                                    // comes from the params since this address was not
                                                    // in the book.
                                                    val travelRuleData =
                                                        TravelRuleData.mapFromResponse(pollResponse)
                                                    val needsMoreInfoState =
                                                        TravelRuleState.NeedsMoreInfo(
                                                            uuid = withdrawalResponse.requestUuid,
                                                            data = travelRuleData,
                                                            address = params.address,
                                                            addressLabel = params.addressLabel,
                                                            tagName = params.tagName,
                                                            tagValue = params.tagValue
                                                        )
                                                    TravelRuleResult(needsMoreInfoState)
                                                } else {
                                                    TravelRuleResult(state)
                                                }
                                            }
                                    }
                            }
                        }
                        .onErrorResumeNext { Single.just(TravelRuleResult(state)).toFlowable() }
                } else {
                    // With the travel rule off the address book is never consulted, so the label
                    // is the one passed in.
                    val state = TravelRuleState.ShowPreview(
                        address = params.address,
                        addressLabel = params.addressLabel,
                        tagName = params.tagName,
                        tagValue = params.tagValue
                    )
                    Single.just(TravelRuleResult(state)).toFlowable()
                }
            }
        // Whichever emits first wins: the preview state or the two-minute timeout
        return Flowable.amb(listOf(previewFlowable, timeoutFlowable)).singleOrError()
    }
}
