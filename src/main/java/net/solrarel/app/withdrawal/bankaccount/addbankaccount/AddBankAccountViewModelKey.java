package net.solrarel.app.withdrawal.bankaccount.addbankaccount;

public abstract class AddBankAccountViewModelKey implements dagger.internal.d_2 {
  /**
   * Returns the key of the view model.
   */
  public static String getViewModelKey() {
    // The key comes from the class-name string, so changing that name changes the key.
    return (java.lang.String) dagger.internal.g_2.e(AddBankAccountViewModelNames.getViewModelClassName());
  }
}
