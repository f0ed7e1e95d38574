package net.solrarel.app.withdrawal.fiat

import app.analytics.AnalyticsEvent3
import java.math.BigDecimal
import net.solrarel.common.analytics.AnalyticsPaymentMethod

/*
 * The withdrawal view model names the currencies source and destination; these forward to the
 * events' own parameter names.
 */

internal fun AnalyticsEvent3.ExitFiatWithdrawalAmountEvent.Companion.create(
    source: String,
    destination: String,
    amount: BigDecimal,
    paymentMethod: AnalyticsPaymentMethod,
) = create(fromCurrency = source, toCurrency = destination, amount = amount, method = paymentMethod)

internal fun AnalyticsEvent3.ConfirmFiatWithdrawalAmountEvent.Companion.create(
    source: String,
    destination: String,
    amount: BigDecimal,
    paymentMethod: AnalyticsPaymentMethod,
) = create(fromCurrency = source, toCurrency = destination, amount = amount, method = paymentMethod)
