/*
 * Declares the hook that injects dependencies into a BankAccountFragment.
 */
package net.solrarel.app.bankaccount;

public interface BankAccountFragmentInjector {
  void injectBankAccountFragment(BankAccountFragment bankAccountFragment);
}
