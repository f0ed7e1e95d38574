package net.solrarel.onboarding.pinunlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PIN unlock view model's class name, checked to be non-null.
 */
public abstract class PinUnlockViewModelLookup implements Factory {
  public static String getResolvedClassName() {
    // Reads the name from PinUnlockViewModelClassName, so only that literal needs editing.
    return Preconditions.checkNotNullFromProvides(
        PinUnlockViewModelClassName.getClassName());
  }
}
