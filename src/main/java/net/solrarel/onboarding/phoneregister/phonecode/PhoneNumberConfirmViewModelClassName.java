package net.solrarel.onboarding.phoneregister.phonecode;

/**
 * Fully qualified class name of the phone number confirmation view model.
 */
public abstract class PhoneNumberConfirmViewModelClassName {
  public static String getClassName() {
    // Must equal the view model's package plus class name; update it on any rename.
    return "net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmViewModel";
  }
}
