/*
 * Method the generated component is cast to, so it can inject CryptoTwoFaFragment members.
 */
package net.solrarel.app.withdrawal.cryptotwofa;

public interface Withdrawal2FaCryptoInjector {
    void injectCryptoTwoFaFragment(CryptoTwoFaFragment fragment);
}
