package net.solrarel.app.withdrawal.bankaccount.addbankaccount;

public abstract class AddBankAccountViewModelNames {

  /**
   * Returns the fully qualified class name of the view model.
   */
  public static String getViewModelClassName() {
    // Must equal the view model's fully qualified name. Moving or renaming that class leaves this
    // string stale.
    return "net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountViewModel";
  }
}
