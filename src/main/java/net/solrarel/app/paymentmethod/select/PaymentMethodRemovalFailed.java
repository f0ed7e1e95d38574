/*
 * Stateless event of SelectPaymentMethodEvent shared through INSTANCE; the private constructor
 * stops other code from creating more instances.
 */
package net.solrarel.app.paymentmethod.select;

public final class PaymentMethodRemovalFailed extends SelectPaymentMethodEvent {

    public static final int $stable = 0;

    public static final PaymentMethodRemovalFailed INSTANCE = new PaymentMethodRemovalFailed();

    private PaymentMethodRemovalFailed() {
        super();
    }

    /**
     * Any object of this class counts as equal, so equality depends on type alone.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PaymentMethodRemovalFailed)) {
            return false;
        }

        PaymentMethodRemovalFailed that = (PaymentMethodRemovalFailed) other;

        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value keeps hashCode consistent with equals, since all instances compare equal.
        return -1857286055;
    }

    @Override
    public String toString() {
        return "PaymentMethodRemovalFailed";
    }

}
