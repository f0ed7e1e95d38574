/*
 * Carries a receipt's URL and transaction id as fragment arguments, parcelled through Parcelize.
 */
package net.solrarel.app.receipt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceiptPayload(
    val receiptUrl: String,
    val transactionId: String,
) : Parcelable
