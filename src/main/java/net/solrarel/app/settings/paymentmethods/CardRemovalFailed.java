/*
 * Singleton PaymentMethodsStability value with no fields. Its private constructor means INSTANCE
 * is the only way to get it.
 */
package net.solrarel.app.settings.paymentmethods;

public final class CardRemovalFailed extends PaymentMethodsStability {
    public static final int $stable = 0;
    public static final CardRemovalFailed INSTANCE = new CardRemovalFailed();

    private CardRemovalFailed() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardRemovalFailed)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equality depends only on the type, so a fixed hash agrees with equals for every
        // instance.
        return 1423467182;
    }

    @Override
    public String toString() {
        return "CardRemovalFailed";
    }
}
