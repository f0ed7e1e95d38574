package net.solrarel.onboarding.phoneregister.phonenumber;

/**
 * Supplies the phone number view model's class name, checked to be non-null.
 */
public abstract class PhoneNumberViewModelLookup implements dagger.internal.d_2 {
  public static String getResolvedClassName() {
    // Reads the name from PhoneNumberViewModelClassName, so only that literal needs editing.
    return (String) dagger.internal.g_2.e(
        PhoneNumberViewModelClassName.getClassName());
  }
}
