package net.solrarel.app.viewmodels;

/**
 * Fully qualified class name of the common refresh view model.
 */
public abstract class RefreshCommonViewModelName {
    /**
     * Literal string; moving or renaming RefreshCommonViewModel requires editing it here.
     */
    public static String viewModelClassName() { return "net.solrarel.app.viewmodels.RefreshCommonViewModel"; }
}
