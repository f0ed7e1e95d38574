/*
 * Component contract with one call that fills an AddBankAccountFragment's members.
 */
package net.solrarel.app.withdrawal.bankaccount.addbankaccount;

public interface AddBankAccountInjector{
  void inject(AddBankAccountFragment addBankAccountFragment);
}
