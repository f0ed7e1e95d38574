/*
 * Field-free PaymentMethodsStability singleton that callers use through INSTANCE, since the
 * constructor is private.
 */
package net.solrarel.app.settings.paymentmethods;

public final class CardRemoved extends PaymentMethodsStability {
    public static final int $stable = 0;
    public static final CardRemoved INSTANCE = new CardRemoved();

    private CardRemoved() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardRemoved)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // All instances compare equal, so returning one constant keeps hashing consistent with
        // equals.
        return 780481413;
    }

    @Override
    public String toString() {
        return "CardRemoved";
    }
}
