package net.solrarel.app.legalacceptance;

import dagger.internal.d_2;

/**
 * Provides the fully qualified class name of the legal acceptance view model.
 */
public abstract class LegalAcceptanceViewModelKey implements d_2 {
  public static String provides() {
    // Returns the same string as LegalAcceptanceViewModelName.viewModelClassName.
    return (String) dagger.internal.g_2.e(LegalAcceptanceViewModelName.viewModelClassName());
  }
}
