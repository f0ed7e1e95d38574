package net.solrarel.app.settings.changepin;

/**
 * Holds the fully qualified class name of the change PIN view model.
 */

public abstract class ChangePinViewModelKey {
    /**
     * Keep equal to ChangePinViewModel's fully qualified name if that class moves.
     */
    public static String getViewModelClassName() {
        return "net.solrarel.app.settings.changepin.ChangePinViewModel";
    }
}
