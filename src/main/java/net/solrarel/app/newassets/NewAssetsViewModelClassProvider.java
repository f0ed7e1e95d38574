/*
 * Supplies the new-assets ViewModel class name, throwing if NewAssetsViewModelName returns null.
 */
package net.solrarel.app.newassets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NewAssetsViewModelClassProvider implements Factory<String> {
  public static String viewModelClassName() {
    return Preconditions.checkNotNullFromProvides(NewAssetsViewModelName.viewModelClassName());
  }
}
