package net.solrarel.onboarding.pin;

/**
 * Supplies the PIN set view model's class name, checked to be non-null.
 */
public abstract class PinSetViewModelLookup implements dagger.internal.d_2 {
  public static String getResolvedClassName() {
    // Reads the name from PinSetViewModelClassName, so only that literal needs editing.
    return (String) dagger.internal.g_2.e(
        PinSetViewModelClassName.getClassName());
  }
}
