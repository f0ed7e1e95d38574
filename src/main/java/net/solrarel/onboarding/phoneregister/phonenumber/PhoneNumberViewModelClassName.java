package net.solrarel.onboarding.phoneregister.phonenumber;

/**
 * Fully qualified class name of the phone number view model.
 */
public abstract class PhoneNumberViewModelClassName {
  public static String getClassName() {
    // Must equal the view model's package plus class name; update it on any rename.
    return "net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberViewModel";
  }
}
