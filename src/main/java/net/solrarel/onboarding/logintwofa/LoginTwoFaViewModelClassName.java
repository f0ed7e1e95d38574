package net.solrarel.onboarding.logintwofa;

/**
 * Fully qualified class name of the two-factor login view model.
 */
public abstract class LoginTwoFaViewModelClassName {
  public static String getClassName() {
    // Must equal the view model's package plus class name; update it on any rename.
    return "net.solrarel.onboarding.logintwofa.LoginTwoFaViewModel";
  }
}
