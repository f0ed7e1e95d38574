/*
 * Stateless singleton subtype of PaymentMethodsStability, reached only through INSTANCE because
 * the constructor is private.
 */
package net.solrarel.app.settings.paymentmethods;

public final class BankAccountRemovalFailed extends PaymentMethodsStability {
    public static final int $stable = 0;
    public static final BankAccountRemovalFailed INSTANCE = new BankAccountRemovalFailed();

    private BankAccountRemovalFailed() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BankAccountRemovalFailed)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Any two instances are equal, so one constant hash keeps hashCode consistent with equals.
        return 395342915;
    }

    @Override
    public String toString() {
        return "BankAccountRemovalFailed";
    }
}
