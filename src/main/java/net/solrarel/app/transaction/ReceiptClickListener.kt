/*
 * Click handler for the transaction screen's receipt button: each click packs the receipt URL and
 * the transaction's id into a ReceiptPayload and asks the fragment's receiptNavigationController
 * to open it.
 */
package net.solrarel.app.transaction

import android.view.View
import net.solrarel.app.receipt.ReceiptPayload
import net.solrarel.data.model.remote.UserTransaction

internal class ReceiptClickListener(
    private val receiptUrl: String,
    private val transaction: UserTransaction,
    private val fragment: TransactionFragment,
    viewState: TransactionViewState
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.receiptNavigationController.openReceipt(
            ReceiptPayload(receiptUrl, transaction.id)
        )
    }
}
