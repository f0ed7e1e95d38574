/*
 * Bundles a trading pair, a ticker and a currency into one Parcelable value that @Parcelize
 * serializes field by field.
 */
package net.solrarel.data.model.local

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair

@Parcelize
data class TradingPairTickerCurrency(
        val tradingPair: TradingPair,
        val ticker: Ticker,
        val currency: Currency
) : Parcelable
