package net.solrarel.onboarding.password;

/**
 * Fully qualified class name of the password set view model.
 */
public abstract class PasswordSetViewModelClassName {
  public static String getClassName() {
    // Must equal the view model's package plus class name; update it on any rename.
    return "net.solrarel.onboarding.password.PasswordSetViewModel";
  }
}
