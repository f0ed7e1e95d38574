package net.solrarel.app.updateapp;

/**
 * Fully qualified class name of the update-app view model.
 */
public abstract class UpdateAppViewModelName {
    /**
     * Literal string; moving or renaming the view model requires editing it here.
     */
    public static String viewModelClassName() { return "net.solrarel.app.updateapp.UpdateAppViewModel"; }
}
