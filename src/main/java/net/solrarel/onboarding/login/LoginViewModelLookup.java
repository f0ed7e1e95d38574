package net.solrarel.onboarding.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the login view model's class name, checked to be non-null.
 */
public abstract class LoginViewModelLookup implements Factory {
  public static String getResolvedClassName() {
    // Reads the name from LoginViewModelClassName, so only that literal needs editing.
    return Preconditions.checkNotNullFromProvides(
        LoginViewModelClassName.getClassName());
  }
}
