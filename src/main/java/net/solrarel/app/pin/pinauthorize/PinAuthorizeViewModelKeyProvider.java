package net.solrarel.app.pin.pinauthorize;

import dagger.internal.d_2;

public abstract class PinAuthorizeViewModelKeyProvider implements d_2 {
  public static String viewModelKey() {
    // The key derived from the view model's name, returned as a String.
    return (String) dagger.internal.g_2.e(PinAuthorizeViewModelName.className());
  }

}
