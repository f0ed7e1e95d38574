package net.solrarel.onboarding.logintwofa;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the two-factor login view model's class name, checked to be non-null.
 */
public abstract class LoginTwoFaViewModelLookup implements Factory {
  public static String getResolvedClassName() {
    // Reads the name from LoginTwoFaViewModelClassName, so only that literal needs editing.
    return Preconditions.checkNotNullFromProvides(
        LoginTwoFaViewModelClassName.getClassName());
  }
}
