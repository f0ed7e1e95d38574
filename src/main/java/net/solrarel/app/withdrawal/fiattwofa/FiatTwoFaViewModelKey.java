/*
 * Returns the fully qualified Withdrawal2FaViewModel class name as a fixed string.
 */
package net.solrarel.app.withdrawal.fiattwofa;

public abstract class FiatTwoFaViewModelKey {
  public static String viewModelClassName() {
    return "net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaViewModel";
  }
}
