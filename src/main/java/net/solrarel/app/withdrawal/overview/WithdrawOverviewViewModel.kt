/*
 * Drives a fiat withdrawal preview screen from loading the quote, through authorization, to
 * submitting the withdrawal. It exposes a LiveData loading/content/error state and a separate
 * stream of one-off UI events. startWithdrawal must run first to set the payload;
 * fetchWithdrawOverview then loads the preview, and the state keeps its formatted amounts, address
 * blocks and raw withdrawal request. Confirming calls createAuthorizationRequest, which stores a
 * withdrawal body in the state and then routes by outcome: authorized submits the withdrawal, a
 * challenge opens a 2FA or in-app confirmation step, and declined, expired or rejected asks for a
 * retry. Each step reads what the previous one wrote into the state's data, so the state also acts
 * as shared storage between the steps.
 */
package net.solrarel.app.withdrawal.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.analytics.AnalyticsEvent3
import app.util.CurrencyFormatter
import timber.log.Timber
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxPayload
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload
import net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaFiatPayload
import net.solrarel.common.analytics.AnalyticsPaymentMethod
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.commondomain.usecase.FiatWithdrawalUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizationRequestBody
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizationRequestIntentType
import net.solrarel.data.model.remote.authorizationrequests.request.IntentFiatWithdrawalBody
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestChallengeType
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestOutcomeType
import net.solrarel.data.model.remote.request.CreateWithdrawalBody
import net.solrarel.data.source.remote.api.ResponseType
import net.solrarel.data.useCase.api.CreateAuthorizationRequest
import net.solrarel.data.useCase.api.CreateWithdrawalFiatUseCase
import app.files.ScreenContext
import app.error.UseCaseError

/**
 * Owns the three use cases it subscribes to and disposes all of them in onCleared.
 */
class WithdrawOverviewViewModel(
    private val createWithdrawalFiat: CreateWithdrawalFiatUseCase,
    private val getWithdrawOverviewModel: FiatWithdrawalUseCase,
    private val createAuthorizationRequest: CreateAuthorizationRequest,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Holds the screen content. Its data also carries withdrawalRequest and fiatWithdrawalBody,
     * which later steps read back, so any update that drops the data also cuts off authorization
     * and submission.
     */
    private val _state = MutableLiveData<LceState<WithdrawOverviewState>>()
    /**
     * Navigation, dialogs and error messages go out here instead of through the state. Some are
     * set directly and others are posted for the main thread.
     */
    private val _event = SingleLiveEvent<WithdrawOverviewEvent>()
    /**
     * Set only by startWithdrawal; every method that reads it throws if that call has not happened
     * yet.
     */
    private lateinit var payload: WithdrawOverviewPayload
    /**
     * Outcome and challenge of the last handled authorization response. handleAuthorizationOutcome
     * compares new responses against them to spot a repeat.
     */
    private var authorizationRequestOutcomeType: AuthorizationRequestOutcomeType? = null
    private var authorizationRequestChallengeType: AuthorizationRequestChallengeType? = null

    val state: LiveData<LceState<WithdrawOverviewState>>
        get() = _state

    val event: LiveData<WithdrawOverviewEvent>
        get() = _event

    /**
     * Requests the preview quote for the payload's currencies, amount and bank account.
     * WithdrawalOverviewObserver handles the result.
     */
    fun fetchWithdrawOverview() {
        val accountId = payload.bankAccount.id
        getWithdrawOverviewModel.subscribeSingle(
            useCaseObserver = WithdrawalOverviewObserver(),
            params = FiatWithdrawalUseCase.FiatWithdrawalParams(
                fromCurrency = payload.fromCurrency,
                toCurrency = payload.toCurrency,
                amount = payload.amount,
                bankAccountId = accountId
            ),
            schedulers = SchedulerTransformers.defaultSchedulers()
        )
    }

    /**
     * Only stores the payload and shows loading with no data; the caller must follow with
     * fetchWithdrawOverview to load anything.
     */
    fun startWithdrawal(payload: WithdrawOverviewPayload) {
        this.payload = payload
        _state.value = LceState(
            isLoading = true,
            data = null
        )
    }

    /**
     * Stops loading but keeps the shown data. It also clears the remembered outcome and challenge,
     * so the next response is never taken for a repeat.
     */
    fun resetAuthState() {
        _state.value = LceState(
            isLoading = false,
            data = state.value?.data
        )
        authorizationRequestOutcomeType = null
        authorizationRequestChallengeType = null
    }

    /**
     * Emits OverviewInitialState as an event; the state is left as it is.
     */
    fun onClose() {
        analytics.identifyUser(
            AnalyticsEvent3.ExitFiatWithdrawalPreviewEvent.create(
                fromCurrency = payload.fromCurrency,
                toCurrency = payload.toCurrency,
                fromAmount = payload.amount,
                paymentMethod = AnalyticsPaymentMethod.BANK_ACCOUNT
            )
        )
        _event.value = OverviewInitialState.INSTANCE
    }

    /**
     * Disposing here drops any request still in flight, so no observer writes to LiveData after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        getWithdrawOverviewModel.dispose()
        createAuthorizationRequest.dispose()
        createWithdrawalFiat.dispose()
    }

    /**
     * Turns the quote into display strings. The amount and fee are formatted in the source
     * currency and the received amount in the target currency. Bank, routing and beneficiary text
     * blocks are each paired with a visibility flag.
     */
    private fun handleWithdrawalOverviewSuccess(response: FiatWithdrawalUseCase.FiatWithdrawalResult) {
        Timber.d("[app] withdrawalOverview onSuccess $response")
        val request = response.request
        // Codes match case-insensitively, so "eur" in the request finds a currency listed as
        // "EUR".
        val fromCurrency =
            response.currencies.find { it.code.equals(request.fromCurrency, true) }
        val toCurrency =
            response.currencies.find { it.code.equals(request.toCurrency, true) }
        // With no matching source currency loading ends, and whatever data was last set stays on
        // screen.
        if (fromCurrency != null) {
            val fromSymbol = fromCurrency.currencySymbol
            // An unknown target currency still gets formatted: its raw code stands in for the
            // symbol, and the source currency's decimals are used.
            val toSymbol = toCurrency?.currencySymbol ?: request.toCurrency
            val amount = CurrencyFormatter.formatCurrency(
                request.fromAmount,
                fromSymbol,
                fromCurrency.decimals,
                true
            )
            val fee = CurrencyFormatter.formatCurrency(
                request.fee,
                fromSymbol,
                fromCurrency.decimals,
                true
            )
            val conversion = CurrencyFormatter.formatCurrency(
                request.toAmount,
                toSymbol,
                toCurrency?.decimals ?: fromCurrency.decimals,
                true
            )
            // For "ach" accounts (any letter case) the bank block comes from the payload's saved
            // account; other types use the bank info in the response. Each non-blank part is
            // followed by a line break.
            val userBankAddress = StringBuilder()
            if (payload.bankAccount.accountType.equals("ach", true)) {
                if (payload.bankAccount.accountName?.isNotBlank() == true) {
                    userBankAddress.append(payload.bankAccount.accountName)
                    userBankAddress.appendLine()
                }
                if (payload.bankAccount.bankName?.isNotBlank() == true) {
                    userBankAddress.append(payload.bankAccount.bankName)
                    userBankAddress.appendLine()
                }
                // Shows only the mask after four stars; for example, mask 1234 gives "**** 1234".
                if (payload.bankAccount.accountMask.isNotBlank()) {
                    userBankAddress.append("**** ${payload.bankAccount.accountMask}")
                    userBankAddress.appendLine()
                }
            } else {
                if (request.userBankInfo.name1?.isNotBlank() == true) {
                    userBankAddress.append(request.userBankInfo.name1)
                    userBankAddress.appendLine()
                }
                if (request.userBankInfo.name2?.isNotBlank() == true) {
                    userBankAddress.append(request.userBankInfo.name2)
                    userBankAddress.appendLine()
                }
                if (request.userBankInfo.street?.isNotBlank() == true) {
                    userBankAddress.append(request.userBankInfo.street)
                    userBankAddress.appendLine()
                }
                if (request.userBankInfo.cityAndPostalCode?.isNotBlank() == true) {
                    userBankAddress.append(request.userBankInfo.cityAndPostalCode)
                    userBankAddress.appendLine()
                }
                // Only the non-blank check looks at the country; the text it appends is
                // countryName, and no line break follows because this is the last entry.
                if (request.userBankInfo.country?.isNotBlank() == true) {
                    userBankAddress.append(request.userBankInfo.countryName)
                }
            }
            // Joins routing fields as "label: value" lines without a trailing break. Two fields
            // give "A: 1\nB: 2", and an empty list gives an empty string, which hides the section.
            val intermediaryBankAddress = StringBuilder()
            request.userBankRoutingInfoFields.forEachIndexed { index, it ->
                intermediaryBankAddress.append("${it.label}: ${it.value}")
                if (index < request.userBankRoutingInfoFields.size - 1) {
                    intermediaryBankAddress.appendLine()
                }
            }
            // The last name falls back to empty, leaving a trailing space after the first name.
            val beneficiaryAddress = StringBuilder()
                .append("${request.userInfo.firstName} ${request.userInfo.lastName ?: ""}")
                .appendLine()
                .append(request.userInfo.street)
                .appendLine()
                .append(request.userInfo.cityAndPostalCode)
                .appendLine()
                .append(request.userInfo.countryName)

            // The conversion label appears only when source and target currency codes differ
            // exactly, including letter case.
            val showConversion = payload.toCurrency != payload.fromCurrency
            // True when the response has either bank name line, whatever the account type.
            val showIban = request.userBankInfo.name1.isNullOrBlank().not()
                    || request.userBankInfo.name2.isNullOrBlank().not()
            // Both conditions must hold: an ACH account with a filled address block still hides it
            // when the response's name1 and name2 are both blank.
            val showBank =
                userBankAddress.isNotBlank()
                        && showIban
            val showBeneficiary = beneficiaryAddress.isNotBlank()
            Timber.d("[app] withdrawOverview bank:${request.userBankInfo}")
            Timber.d("[app] withdrawOverview bankAccount:${payload.bankAccount}")
            // fiatWithdrawalBody is reset to null with each new quote, so a body built for an
            // earlier authorization is never submitted against this one.
            _state.value = LceState(
                isLoading = false,
                data = WithdrawOverviewState(
                    withdrawalAmount = amount,
                    feeAmount = fee,
                    receiveAmount = conversion,
                    showConversionRateLabel = showConversion,
                    bankInformation = userBankAddress.toString(),
                    showBankInformation = showBank,
                    personalInformation = beneficiaryAddress.toString(),
                    showPersonalInformation = showBeneficiary,
                    bankAccountInformation = intermediaryBankAddress.toString(),
                    showBankAccountInformation = intermediaryBankAddress.isNotBlank(),
                    withdrawalRequest = response.request,
                    fiatWithdrawalBody = null
                )
            )
        } else {
            _state.value = LceState(isLoading = false, data = state.value?.data)
        }
    }

    /**
     * Public, so it can handle an authorization response directly as well as from
     * CreateAuthRequestsObserver. Only FIAT_WITHDRAWAL intents are acted on; a null response shows
     * a generic error, and other intent types are ignored.
     */
    fun handleAuthorizationOutcome(data: AuthorizationRequest?) {
        Timber.d("[app] withdrawOverview outcome:${data?.outcome}")
        when (data?.intentType) {
            AuthorizationRequestIntentType.FIAT_WITHDRAWAL -> {
                Timber.d("[app] withdrawOverview auth outcome:${data.outcome} outcomeState:${authorizationRequestOutcomeType}")
                Timber.d("[app] withdrawOverview auth challenge:${data.challengeType} challengeState:${authorizationRequestChallengeType}")
                // Outcome and challenge are unchanged since the previous authorization request
                if (data.outcome == authorizationRequestOutcomeType &&
                    data.challengeType == authorizationRequestChallengeType
                ) {
                    // The error is posted, which delivers it on a later main-thread pass, while
                    // the state below is set at once, so observers see loading end before the
                    // message.
                    _event.postValue(
                        ShowError(resourceProvider.getString(R.string.withdraw_overview_authorize_error))
                    )
                    _state.value = LceState(
                        isLoading = false,
                        data = state.value?.data
                    )
                    // Only the outcome is cleared here, so the next response matches as a repeat
                    // only when its outcome is null and its challenge equals the one still stored.
                    authorizationRequestOutcomeType = null
                } else {
                    // AUTHORIZED relies on fiatWithdrawalBody already being in the state.
                    // CreateAuthRequestsObserver stores it before calling in here.
                    when (data.outcome) {
                        AuthorizationRequestOutcomeType.AUTHORIZED -> {
                            submitFiatWithdrawal()
                        }
                        AuthorizationRequestOutcomeType.CHALLENGE -> {
                            handleChallenge(data)
                        }
                        AuthorizationRequestOutcomeType.DECLINED,
                        AuthorizationRequestOutcomeType.EXPIRED,
                        AuthorizationRequestOutcomeType.REJECTED -> {
                            // These three outcomes are terminal, so the screen is asked to offer a
                            // new attempt instead of showing an error text.
                            _event.postValue(OverviewRetryState.INSTANCE)
                        }
                        else -> {
                            _event.postValue(
                                ShowError(
                                    resourceProvider.getString(R.string.oops_something_went_wrong)
                                )
                            )
                        }
                    }
                }
            }
            null -> {
                _event.postValue(
                    ShowError(resourceProvider.getString(R.string.oops_something_went_wrong))
                )
            }
            else -> Unit
        }
    }

    /**
     * TWO_FA needs the loaded withdrawal request and emits nothing without it. MOBILE_APP only
     * needs the auth id. Unknown challenge types are ignored.
     */
    private fun handleChallenge(data: AuthorizationRequest?) {
        Timber.d("[app] withdrawOverview challenge:${data?.challengeType}")
        when (data?.challengeType) {
            AuthorizationRequestChallengeType.TWO_FA -> {
                state.value?.data?.withdrawalRequest?.let { request ->
                    _event.value = PriceAlertItem(
                        payload = Withdrawal2FaFiatPayload(
                            data.authId,
                            payload.bankAccount,
                            request
                        )
                    )
                }
            }
            AuthorizationRequestChallengeType.MOBILE_APP -> {
                // Set directly, unlike the posted errors, so this method must run on the main
                // thread.
                _event.value = DialogType(WithdrawalConfirmScaPayload(data.authId))
            }
            null -> {
                _event.postValue(
                    ShowError(resourceProvider.getString(R.string.oops_something_went_wrong))
                )
            }
            else -> Unit
        }
    }

    /**
     * Does nothing when no body has been stored. That is the case after a fresh quote and before
     * any authorization response with data.
     */
    private fun submitFiatWithdrawal() {
        state.value?.data?.fiatWithdrawalBody?.let { body ->
            createWithdrawalFiat.subscribeSingle(
                useCaseObserver = CreateWithdrawalObserver(),
                params = CreateWithdrawalFiatUseCase.CreateWithdrawalFiatParams(body),
                schedulers = SchedulerTransformers.defaultSchedulers()
            )
        }
    }

    /**
     * Sends the confirm analytics event even when no quote has loaded, but the request itself is
     * sent only if the state holds the loaded withdrawal request.
     */
    fun createAuthorizationRequest() {
        analytics.identifyUser(
            AnalyticsEvent3.ConfirmFiatWithdrawalPreviewEvent.create(
                fromCurrency = payload.fromCurrency,
                toCurrency = payload.toCurrency,
                fromAmount = payload.amount,
                paymentMethod = AnalyticsPaymentMethod.BANK_ACCOUNT
            )
        )
        // Clearing both first means the first response of this request is compared against nulls,
        // so only a response with null outcome and null challenge counts as a repeat.
        authorizationRequestOutcomeType = null
        authorizationRequestChallengeType = null
        state.value?.data?.withdrawalRequest?.let { request ->
            createAuthorizationRequest.subscribeSingle(
                useCaseObserver = CreateAuthRequestsObserver(),
                params = CreateAuthorizationRequest.CreateAuthorizationRequestParams(
                    body = AuthorizationRequestBody(
                        body = IntentFiatWithdrawalBody(
                            bankAccount = request.userBankRoutingInfo.accountNumber,
                            toAccountType = payload.bankAccount.accountType,
                            amount = payload.amount.toString(),
                            bankAccountUuid = payload.bankAccount.id,
                            currency = payload.fromCurrency,
                            userFullName = "${request.userInfo.firstName} ${request.userInfo.lastName ?: ""}",
                            intermediaryBankAddress = request.userBankRoutingInfo.intermedRoutingNumber ?: "",
                            accountRoutingNumber = request.userBankRoutingInfo.routingNumber
                        ),
                        intentType = AuthorizationRequestIntentType.FIAT_WITHDRAWAL
                    )
                ),
                schedulers = SchedulerTransformers.defaultSchedulers()
            )
        }
    }

    /**
     * Handles the quote request, keeping any previous content visible while it loads.
     */
    inner class WithdrawalOverviewObserver :
        DisposableSingleObserver<FiatWithdrawalUseCase.FiatWithdrawalResult>() {

        override fun onStart() {
            super.onStart()
            Timber.d("[app] withdrawalOverview onStart")
            _state.value = LceState(isLoading = true, data = state.value?.data)
        }

        override fun onSuccess(response: FiatWithdrawalUseCase.FiatWithdrawalResult) =
            handleWithdrawalOverviewSuccess(response)

        /**
         * Unlike the other observers' error paths, this one drops the shown data, so the
         * withdrawal request is lost as well and confirming will no longer send anything.
         */
        override fun onError(e: Throwable) {
            Timber.d("[app] withdrawalOverview onError $e")
            val data = null
            val error = UseCaseError("", e, Unit)
            _state.value = LceState(isLoading = false, data = data, error = error)
        }

    }

    /**
     * Handles the final withdrawal submission. Every result path ends with loading off and the
     * existing content kept.
     */
    inner class CreateWithdrawalObserver :
        DisposableSingleObserver<CreateWithdrawalFiatUseCase.CreateWithdrawalFiatResult>() {

        override fun onStart() {
            super.onStart()
            Timber.d("[app] withdrawalOverview create onStart")
            _state.value = LceState(isLoading = true, data = state.value?.data?.copy())
        }

        override fun onSuccess(response: CreateWithdrawalFiatUseCase.CreateWithdrawalFiatResult) =
            handleCreateWithdrawalSuccess(response)

        private fun handleCreateWithdrawalSuccess(response: CreateWithdrawalFiatUseCase.CreateWithdrawalFiatResult) {
            Timber.d("[app] withdrawalOverview create onSuccess:$response")
            when (response.responseType) {
                ResponseType.SUCCESS -> {
                    response.data?.let {
                        // When the server has emailed a confirmation, the flow continues at the
                        // check-inbox screen with the new withdrawal id. Otherwise the received
                        // amount is shown at once.
                        if (it.sentEmail) {
                            // Takes the outer payload property into a local value once, so all
                            // uses below read the same object.
                            val payload = payload
                            analytics.identifyUser(
                                AnalyticsEvent3.FiatWithdrawalSuccessEmailSentEvent.create(
                                    fromCurrency = payload.fromCurrency,
                                    toCurrency = payload.toCurrency,
                                    fromAmount = payload.amount,
                                    paymentMethod = AnalyticsPaymentMethod.BANK_ACCOUNT
                                )
                            )
                            _event.postValue(
                                NavigateEvent(
                                    destination = WithdrawalCheckInboxPayload(
                                        fromCurrency = payload.fromCurrency,
                                        toCurrency = payload.toCurrency,
                                        amount = payload.amount,
                                        withdrawalId = it.id
                                    )
                                )
                            )
                        } else {
                            // Uses the account currency text as the symbol with a fixed two
                            // decimals, whatever that currency's own decimals are.
                            val token = CurrencyFormatter.formatCurrency(
                                it.amount,
                                it.accountCurrency,
                                2,
                                true
                            )
                            _event.postValue(SelectTradingPairEvent(token))
                        }

                    }
                    // Loading ends even when the response had no data, in which case no event is
                    // emitted.
                    _state.value = LceState(isLoading = false, data = _state.value?.data?.copy())
                }
                // Shows the server's message only when one was sent; otherwise the screen just
                // stops loading, with no message.
                ResponseType.BAD_REQUEST -> {
                    response.error?.let { _event.postValue(ShowError(it)) }
                    _state.value = LceState(isLoading = false, data = _state.value?.data?.copy())
                }
                else -> {
                    _event.postValue(
                        ShowError(
                            resourceProvider.getString(R.string.oops_something_went_wrong)
                        )
                    )
                    _state.value = LceState(isLoading = false, data = _state.value?.data?.copy())
                }
            }
        }

        /**
         * Keeps the current content and adds the error, so the user can try confirming again
         * without reloading the quote.
         */
        override fun onError(e: Throwable) {
            Timber.d("[app] withdrawalOverview create onError:$e")
            val data = state.value?.data?.copy()
            val error = UseCaseError("", e, Unit)
            _state.value = LceState(isLoading = false, data = data, error = error)
        }

    }

    /**
     * Handles the authorization request. Its success path must store the withdrawal body before
     * dispatching the outcome.
     */
    inner class CreateAuthRequestsObserver :
        DisposableSingleObserver<CreateAuthorizationRequest.AuthorizationRequestResult>() {

        override fun onStart() {
            super.onStart()
            Timber.d("[app] createAuthRequests onStart")
            _state.value = LceState(
                isLoading = true,
                data = state.value?.data
            )
        }

        override fun onSuccess(response: CreateAuthorizationRequest.AuthorizationRequestResult) =
            handleAuthRequestsSuccess(response)

        private fun handleAuthRequestsSuccess(response: CreateAuthorizationRequest.AuthorizationRequestResult) {
            Timber.d("[app] createAuthRequests onSuccess:$response")
            // The body is built from the response, the saved bank account and the loaded request.
            // It is stored first because an AUTHORIZED outcome submits it straight away.
            state.value?.data?.withdrawalRequest?.let { request ->
                val bankAccount = payload.bankAccount
                response.data?.let { data ->
                    val fiatWithdrawalBody = CreateWithdrawalBody.mapFrom(data, bankAccount, request)
                    Timber.d("[app] withdrawalOverview body:$fiatWithdrawalBody")
                    _state.value = LceState(
                        isLoading = false,
                        data = state.value?.data?.copy(
                            fiatWithdrawalBody = fiatWithdrawalBody
                        )
                    )
                }
            }
            // Even a BAD_REQUEST response with data has already stored its body above, but its
            // outcome is never dispatched.
            when (response.responseType) {
                ResponseType.SUCCESS -> {
                    // Runs while the tracked outcome and challenge are still null from
                    // createAuthorizationRequest. They are recorded only after this call, for
                    // later direct calls to compare against.
                    handleAuthorizationOutcome(response.data)
                    _state.value = LceState(isLoading = false, data = state.value?.data)
                    authorizationRequestOutcomeType = response.data?.outcome
                    authorizationRequestChallengeType = response.data?.challengeType
                }
                ResponseType.BAD_REQUEST -> {
                    response.error?.let { _event.postValue(ShowError(it)) }
                    _state.value = LceState(isLoading = false, data = state.value?.data)
                }
                else -> {
                    _event.postValue(
                        ShowError(
                            resourceProvider.getString(R.string.oops_something_went_wrong)
                        )
                    )
                    _state.value = LceState(isLoading = false, data = state.value?.data)
                }
            }
        }

        /**
         * Keeps the content, including any body stored earlier, and attaches the error without
         * emitting an event.
         */
        override fun onError(e: Throwable) {
            Timber.d("[app] createAuthRequests onError:$e")
            val data = state.value?.data?.copy()
            val error = UseCaseError("", e, Unit)
            _state.value = LceState(isLoading = false, data = data, error = error)
        }

    }

}
