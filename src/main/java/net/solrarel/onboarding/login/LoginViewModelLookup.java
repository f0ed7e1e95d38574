package net.solrarel.onboarding.login;

/**
 * Supplies the login view model's class name, checked to be non-null.
 */
public abstract class LoginViewModelLookup implements dagger.internal.d_2 {
  public static String getResolvedClassName() {
    // Reads the name from LoginViewModelClassName, so only that literal needs editing.
    return (String) dagger.internal.g_2.e(
        LoginViewModelClassName.getClassName());
  }
}
