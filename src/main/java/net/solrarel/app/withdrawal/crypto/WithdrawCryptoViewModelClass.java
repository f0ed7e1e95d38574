/*
 * Supplies the fixed class-name string that keys the crypto-withdrawal view model.
 */
package net.solrarel.app.withdrawal.crypto;

public abstract class WithdrawCryptoViewModelClass {
    public static String viewModelClassName() {
        return "net.solrarel.app.withdrawal.crypto.WithdrawCryptoViewModel";
    }
}
