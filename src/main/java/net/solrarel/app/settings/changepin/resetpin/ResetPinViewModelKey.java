package net.solrarel.app.settings.changepin.resetpin;

/**
 * Holds the fully qualified class name of the reset PIN view model.
 */

public abstract class ResetPinViewModelKey {
    public static String getViewModelClassName() {
        // Keep equal to ResetPinViewModel's fully qualified name if that class moves.
        return "net.solrarel.app.settings.changepin.resetpin.ResetPinViewModel";
    }
}
