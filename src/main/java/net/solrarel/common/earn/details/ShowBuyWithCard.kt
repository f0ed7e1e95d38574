/*
 * DetailsBase subtype carrying a currency pair, base and counter codes, an optional amount, a
 * payment method type and a flag for overriding the selected method.
 */
package net.solrarel.common.earn.details

import java.math.BigDecimal
import net.solrarel.data.model.remote.payment.PaymentMethodType

data class ShowBuyWithCard(
    val pair: String,
    val baseCode: String,
    val counterCode: String,
    val amount: BigDecimal? = null,
    val paymentMethodType: PaymentMethodType,
    val overrideSelectedMethod: Boolean
) : DetailsBase() {
    /**
     * Leaves amount null and maps paymentMethodExit onto overrideSelectedMethod, although the
     * parameter names differ from the properties they fill.
     */
    constructor(
        currencyPair: String,
        cryptoCurrencyCode: String,
        fiatCurrencyCode: String,
        paymentMethodType: PaymentMethodType,
        paymentMethodExit: Boolean,
    ) : this(currencyPair, cryptoCurrencyCode, fiatCurrencyCode, null, paymentMethodType, paymentMethodExit)
}
