package net.solrarel.app.deposit.depositmethod;

// Fully qualified view model class name used as its Hilt key.
public abstract class DepositMethodViewModelKeys {
    /**
     * This string must stay equal to the view model's fully qualified class name if that class
     * moves.
     */
    public static String viewModelClassName() {
        return "net.solrarel.app.deposit.depositmethod.DepositMethodViewModel";
    }
}
