/*
 * Declares the hook the component uses to inject a WalletTransferFragment.
 */
package net.solrarel.app.portfolio.transfer;

public interface TransferInjector {
    void inject(WalletTransferFragment walletTransferFragment);
}
