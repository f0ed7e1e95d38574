/*
 * Gives the overview view model call forms keyed by its own argument names, and each one forwards
 * in a single step with no checks or defaults. The subscribe wrapper hands the observer, the
 * params and the scheduler transformer straight to the use case. The three analytics creators
 * share one shape and rename only the amount. The two body builders chain together: the intent
 * body maps eight strings field by field onto the request's names, and the authorization body
 * wraps that intent with its intent type.
 */
package net.solrarel.app.withdrawal.overview

import app.analytics.AnalyticsEvent3
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizationRequestBody
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizationRequestIntentType
import net.solrarel.data.model.remote.authorizationrequests.request.IntentFiatWithdrawalBody
import net.solrarel.common.analytics.AnalyticsPaymentMethod

/*
 * The overview view model names its arguments differently from the use cases and analytics
 * events it calls; these forward under the callee's own names.
 */

internal fun <P, R : Any, T : Any> SingleUseCase<P, R>.subscribeSingle(
    useCaseObserver: DisposableSingleObserver<T>,
    params: P,
    schedulers: SingleTransformer<T, T>,
) = subscribeSingle(observer = useCaseObserver, params = params, transformers = schedulers)

/**
 * The BigDecimal is passed as is, so its scale (for example 250.00 as opposed to 250) reaches the
 * event unchanged.
 */
internal fun AnalyticsEvent3.ExitFiatWithdrawalPreviewEvent.Companion.create(
    fromCurrency: String,
    toCurrency: String,
    fromAmount: BigDecimal,
    paymentMethod: AnalyticsPaymentMethod,
) = create(fromCurrency = fromCurrency, toCurrency = toCurrency, amount = fromAmount, method = paymentMethod)

/**
 * Uses the same four-field mapping as the exit creator above, sent to the confirm event's factory.
 */
internal fun AnalyticsEvent3.ConfirmFiatWithdrawalPreviewEvent.Companion.create(
    fromCurrency: String,
    toCurrency: String,
    fromAmount: BigDecimal,
    paymentMethod: AnalyticsPaymentMethod,
) = create(fromCurrency = fromCurrency, toCurrency = toCurrency, amount = fromAmount, method = paymentMethod)

/**
 * Uses the same mapping again; a change to one creator's fields does not carry over to the other
 * two.
 */
internal fun AnalyticsEvent3.FiatWithdrawalSuccessEmailSentEvent.Companion.create(
    fromCurrency: String,
    toCurrency: String,
    fromAmount: BigDecimal,
    paymentMethod: AnalyticsPaymentMethod,
) = create(fromCurrency = fromCurrency, toCurrency = toCurrency, amount = fromAmount, method = paymentMethod)

/**
 * The fiat withdrawal intent to authorize: bankAccount is the account number, toAccountType the
 * account's type, userFullName the name shown to the approver.
 */
internal fun IntentFiatWithdrawalBody(
    bankAccount: String,
    toAccountType: String,
    amount: String,
    bankAccountUuid: String,
    currency: String,
    userFullName: String,
    intermediaryBankAddress: String,
    accountRoutingNumber: String,
): IntentFiatWithdrawalBody = IntentFiatWithdrawalBody(
    accountNumber = bankAccount,
    accountType = toAccountType,
    amount = amount,
    bankAccountId = bankAccountUuid,
    currency = currency,
    displayName = userFullName,
    intermedRoutingNumber = intermediaryBankAddress,
    routingNumber = accountRoutingNumber,
)

/** An authorization request for a fiat withdrawal intent. */
internal fun AuthorizationRequestBody(
    body: IntentFiatWithdrawalBody,
    intentType: AuthorizationRequestIntentType,
): AuthorizationRequestBody = AuthorizationRequestBody(intentFiatWithdrawal = body, intentType = intentType)
