package net.solrarel.onboarding.emailcheck;

/**
 * Fully qualified class name of the email check view model.
 */
public abstract class EmailCheckViewModelClassName {
  public static String getClassName() {
    // Must equal the view model's package plus class name; update it on any rename.
    return "net.solrarel.onboarding.emailcheck.EmailCheckViewModel";
  }
}
