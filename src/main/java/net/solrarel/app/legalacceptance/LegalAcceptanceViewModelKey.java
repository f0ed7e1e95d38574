package net.solrarel.app.legalacceptance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the fully qualified class name of the legal acceptance view model.
 */
public abstract class LegalAcceptanceViewModelKey implements Factory {
  public static String provides() {
    // Returns the same string as LegalAcceptanceViewModelName.viewModelClassName.
    return Preconditions.checkNotNullFromProvides(LegalAcceptanceViewModelName.viewModelClassName());
  }
}
