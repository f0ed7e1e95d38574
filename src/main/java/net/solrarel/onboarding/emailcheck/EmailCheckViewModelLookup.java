package net.solrarel.onboarding.emailcheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the email check view model's class name, checked to be non-null.
 */
public abstract class EmailCheckViewModelLookup implements Factory {
  public static String getResolvedClassName() {
    // Reads the name from EmailCheckViewModelClassName, so only that literal needs editing.
    return Preconditions.checkNotNullFromProvides(
        EmailCheckViewModelClassName.getClassName());
  }
}
