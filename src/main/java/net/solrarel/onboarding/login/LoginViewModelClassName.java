package net.solrarel.onboarding.login;

/**
 * Fully qualified class name of the login view model.
 */
public abstract class LoginViewModelClassName {
  public static String getClassName() {
    // Must equal the view model's package plus class name; update it on any rename.
    return "net.solrarel.onboarding.login.LoginViewModel";
  }
}
