/*
 * Parcelable wrapper that carries one transaction id between Android components.
 */
package net.solrarel.app.transaction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionPayload(
    val transactionId: String
) : Parcelable
