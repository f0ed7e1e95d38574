package net.solrarel.onboarding.phoneregister.phonecode;

/**
 * Supplies the phone number confirmation view model's class name, checked to be non-null.
 */
public abstract class PhoneNumberConfirmViewModelLookup implements dagger.internal.d_2 {
  public static String getResolvedClassName() {
    // Reads the name from PhoneNumberConfirmViewModelClassName, so only that literal needs
    // editing.
    return (String) dagger.internal.g_2.e(
        PhoneNumberConfirmViewModelClassName.getClassName());
  }
}
