package net.solrarel.onboarding.emailcheck;

/**
 * Supplies the email check view model's class name, checked to be non-null.
 */
public abstract class EmailCheckViewModelLookup implements dagger.internal.d_2 {
  public static String getResolvedClassName() {
    // Reads the name from EmailCheckViewModelClassName, so only that literal needs editing.
    return (String) dagger.internal.g_2.e(
        EmailCheckViewModelClassName.getClassName());
  }
}
