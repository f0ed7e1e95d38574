/*
 * PaymentMethodsStability singleton without state, obtainable only through INSTANCE because its
 * constructor is private.
 */
package net.solrarel.app.settings.paymentmethods;

public final class ShowSecureAccount extends PaymentMethodsStability {
    public static final int $stable = 0;
    public static final ShowSecureAccount INSTANCE = new ShowSecureAccount();

    private ShowSecureAccount() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowSecureAccount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every instance is equal to every other, so hashCode returns one constant to agree with
        // equals.
        return -1257875634;
    }

    @Override
    public String toString() {
        return "ShowSecureAccount";
    }
}
