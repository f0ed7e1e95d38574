/*
 * Data-less PaymentMethodsStability singleton, available only as INSTANCE because construction is
 * private.
 */
package net.solrarel.app.settings.paymentmethods;

public final class MaxAccountsReached extends PaymentMethodsStability {
    public static final int $stable = 0;
    public static final MaxAccountsReached INSTANCE = new MaxAccountsReached();

    private MaxAccountsReached() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MaxAccountsReached)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equals accepts any instance of this type, so the hash is one fixed value to stay
        // consistent with equals.
        return 1524668051;
    }

    @Override
    public String toString() {
        return "MaxAccountsReached";
    }
}
