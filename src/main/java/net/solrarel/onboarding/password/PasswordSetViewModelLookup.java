package net.solrarel.onboarding.password;

/**
 * Supplies the password set view model's class name, checked to be non-null.
 */
public abstract class PasswordSetViewModelLookup implements dagger.internal.d_2 {
  public static String getResolvedClassName() {
    // Reads the name from PasswordSetViewModelClassName, so only that literal needs editing.
    return (String) dagger.internal.g_2.e(
        PasswordSetViewModelClassName.getClassName());
  }
}
