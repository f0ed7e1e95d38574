package net.solrarel.onboarding.pin;

/**
 * Fully qualified class name of the PIN set view model.
 */
public abstract class PinSetViewModelClassName {
  public static String getClassName() {
    // Must equal the view model's package plus class name; update it on any rename.
    return "net.solrarel.onboarding.pin.PinSetViewModel";
  }
}
