package net.solrarel.onboarding.password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the password set view model's class name, checked to be non-null.
 */
public abstract class PasswordSetViewModelLookup implements Factory {
  public static String getResolvedClassName() {
    // Reads the name from PasswordSetViewModelClassName, so only that literal needs editing.
    return Preconditions.checkNotNullFromProvides(
        PasswordSetViewModelClassName.getClassName());
  }
}
