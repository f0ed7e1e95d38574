/*
 * Single hook that hands the implementer a receipt payload when it is ready.
 */
package app.callbacks;

import net.solrarel.app.receipt.ReceiptPayload;

public interface ReceiptCallbacks {
    void onReceiptReady(ReceiptPayload receiptPayload);
}
