package net.solrarel.onboarding.logintwofa;

/**
 * Supplies the two-factor login view model's class name, checked to be non-null.
 */
public abstract class LoginTwoFaViewModelLookup implements dagger.internal.d_2 {
  public static String getResolvedClassName() {
    // Reads the name from LoginTwoFaViewModelClassName, so only that literal needs editing.
    return (String) dagger.internal.g_2.e(
        LoginTwoFaViewModelClassName.getClassName());
  }
}
