/*
 * Supplies the add price alert view model key: the constant name, null-checked on its way out.
 */
package net.solrarel.app.settings.notifications.addpricealert;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AddPriceAlertViewModelKeyModule implements Factory {
  public static String getViewModelKey() {
    // checkNotNullFromProvides throws NullPointerException on null; the name is a non-null
    // literal.
    return Preconditions.checkNotNullFromProvides(AddPriceAlertViewModelName.getViewModelName());
  }
}
