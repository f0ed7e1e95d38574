/*
 * Contract the fragment's component is cast to for field injection.
 */
package net.solrarel.app.withdrawal.withdrawalmethod;

public interface WithdrawalMethodFragmentInjector {
   void injectFragment(WithdrawalMethodFragment fragment);
}
