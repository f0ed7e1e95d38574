/*
 * Singleton SelectPaymentMethodEvent with no fields, reached only through INSTANCE because the
 * constructor is private.
 */
package net.solrarel.app.paymentmethod.select;

public final class PaymentMethodRemoved extends SelectPaymentMethodEvent {

    public static final int $stable = 0;

    public static final PaymentMethodRemoved INSTANCE = new PaymentMethodRemoved();

    private PaymentMethodRemoved() {
        super();
    }

    /**
     * Equal to every PaymentMethodRemoved and to nothing else.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PaymentMethodRemoved)) {
            return false;
        }

        PaymentMethodRemoved that = (PaymentMethodRemoved) other;

        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, matching the type-only equality above.
        return -2146747024;
    }

    @Override
    public String toString() {
        return "PaymentMethodRemoved";
    }

}
