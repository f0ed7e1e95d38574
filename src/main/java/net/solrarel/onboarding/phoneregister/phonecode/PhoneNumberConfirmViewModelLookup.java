package net.solrarel.onboarding.phoneregister.phonecode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the phone number confirmation view model's class name, checked to be non-null.
 */
public abstract class PhoneNumberConfirmViewModelLookup implements Factory {
  public static String getResolvedClassName() {
    // Reads the name from PhoneNumberConfirmViewModelClassName, so only that literal needs
    // editing.
    return Preconditions.checkNotNullFromProvides(
        PhoneNumberConfirmViewModelClassName.getClassName());
  }
}
