package net.solrarel.common.portfolio.normetec

import app.files.ScreenContext
import app.util.CurrencyFormatter
import java.math.BigDecimal

/**
 * The result popups as the convert-dust view model builds them, with named arguments: message is
 * the dialog's text.
 */
fun NormeTecErrorDialog(title: String, context: ScreenContext, message: String): NormeTecErrorDialog =
    NormeTecErrorDialog(resourceProvider = context, title = title, description = message)

fun NormeTecSuccessDialog(title: String, context: ScreenContext, message: String): NormeTecSuccessDialog =
    NormeTecSuccessDialog(resourceProvider = context, title = title, description = message)

fun NormeTecWarningDialog(context: ScreenContext, title: String, icon: Int?, message: String): NormeTecWarningDialog =
    NormeTecWarningDialog(resourceProvider = context, title = title, icon = icon, description = message)

/**
 * The converted amount in the counter currency, e.g. "€12.50"; isNeutralSymbol shows the symbol.
 */
fun CurrencyFormatter.formatCurrency(
    amount: BigDecimal?,
    currencySymbol: String?,
    decimals: Int?,
    isNeutralSymbol: Boolean,
): String = formatCurrency(
    amount = amount,
    currencyCode = currencySymbol,
    explicitDecimalCount = decimals,
    showSymbol = isNeutralSymbol,
)
