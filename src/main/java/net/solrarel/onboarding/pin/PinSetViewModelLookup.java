package net.solrarel.onboarding.pin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PIN set view model's class name, checked to be non-null.
 */
public abstract class PinSetViewModelLookup implements Factory {
  public static String getResolvedClassName() {
    // Reads the name from PinSetViewModelClassName, so only that literal needs editing.
    return Preconditions.checkNotNullFromProvides(
        PinSetViewModelClassName.getClassName());
  }
}
