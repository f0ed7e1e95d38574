/*
 * Returns the fully qualified TransferViewModel class name that TransferViewModelKeyProvider uses
 * as its key.
 */
package net.solrarel.app.portfolio.transfer;

public abstract class TransferViewModelName {
    public static String getViewModelClassName() {
        return "net.solrarel.app.portfolio.transfer.TransferViewModel";
    }
}
