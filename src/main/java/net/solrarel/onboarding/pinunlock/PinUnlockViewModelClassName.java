package net.solrarel.onboarding.pinunlock;

/**
 * Fully qualified class name of the PIN unlock view model.
 */
public abstract class PinUnlockViewModelClassName {
  public static String getClassName() {
    // Must equal the view model's package plus class name; update it on any rename.
    return "net.solrarel.onboarding.pinunlock.PinUnlockViewModel";
  }
}
