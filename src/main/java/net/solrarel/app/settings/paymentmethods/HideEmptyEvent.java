/*
 * PaymentMethodsStability singleton carrying no data. It is exposed as INSTANCE, and its private
 * constructor blocks other instances.
 */
package net.solrarel.app.settings.paymentmethods;

public final class HideEmptyEvent extends PaymentMethodsStability {
    public static final int $stable = 0;
    public static final HideEmptyEvent INSTANCE = new HideEmptyEvent();

    private HideEmptyEvent() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HideEmptyEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Since every instance of this type is equal, a single constant hash matches equals.
        return 592570298;
    }

    @Override
    public String toString() {
        return "HideEmptyEvent";
    }
}
