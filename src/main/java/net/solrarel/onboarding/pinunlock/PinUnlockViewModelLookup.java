package net.solrarel.onboarding.pinunlock;

/**
 * Supplies the PIN unlock view model's class name, checked to be non-null.
 */
public abstract class PinUnlockViewModelLookup implements dagger.internal.d_2 {
  public static String getResolvedClassName() {
    // Reads the name from PinUnlockViewModelClassName, so only that literal needs editing.
    return (String) dagger.internal.g_2.e(
        PinUnlockViewModelClassName.getClassName());
  }
}
