package net.solrarel.onboarding.phoneregister.phonenumber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the phone number view model's class name, checked to be non-null.
 */
public abstract class PhoneNumberViewModelLookup implements Factory {
  public static String getResolvedClassName() {
    // Reads the name from PhoneNumberViewModelClassName, so only that literal needs editing.
    return Preconditions.checkNotNullFromProvides(
        PhoneNumberViewModelClassName.getClassName());
  }
}
