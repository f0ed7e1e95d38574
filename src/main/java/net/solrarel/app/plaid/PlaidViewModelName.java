package net.solrarel.app.plaid;

/** Class name of the Plaid view model, used as its key. */
public abstract class PlaidViewModelName {
    /**
     * A literal, so renaming or moving the view model class needs this updated.
     */
    public static String viewModelClassName() {
        return "net.solrarel.app.plaid.PlaidViewModel";
    }
}
