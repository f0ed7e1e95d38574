/*
 * Parcelable argument that carries the withdrawal source and currency; WithdrawalMethodFragment
 * reads it back in onCreate.
 */
package net.solrarel.app.withdrawal.withdrawalmethod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.model.remote.Currency

@Parcelize
data class WithdrawalMethodPayload(
    val source: String,
    val currency: Currency
): Parcelable
