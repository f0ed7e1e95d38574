package net.solrarel.app.selectfunds

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the fund picker; currencyCode is the currency shown as selected.
 */
@Parcelize
data class DepositSelectFundsPayload(
    val currencyCode: String,
) : Parcelable
