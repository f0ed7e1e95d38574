package app.core.data.extensions

import java.util.Locale

/**
 * The currency code of a transaction side as the backend sends it ("btc", " EUR "): trimmed and in
 * upper case, the way currency codes are compared.
 */
fun String.toCurrencyCode(): String = trim().uppercase(Locale.ROOT)

/**
 * The market (currency) code of a transaction side; same form as [toCurrencyCode].
 */
fun String.getMarketCurrency(): String = toCurrencyCode()
