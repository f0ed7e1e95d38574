/*
 * Gives the fully qualified view model class name that Withdrawal2FaCryptoKeyProvider returns as a
 * key.
 */
package net.solrarel.app.withdrawal.cryptotwofa;

public abstract class Withdrawal2FaCryptoViewModelName {
  public static String viewModelClassName() {
    return "net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoViewModel";
  }
}
