/*
 * Interface whose one method supplies dependencies to a Withdrawal2FaFragment.
 */
package net.solrarel.app.withdrawal.fiattwofa;

public interface FiatTwoFaFragmentInjector {
  void injectDependencies(Withdrawal2FaFragment object);
}
