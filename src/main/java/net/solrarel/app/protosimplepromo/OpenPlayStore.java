/*
 * Singleton promo event with no fields, reached through INSTANCE; equality is by type only, so
 * every OpenPlayStore is equal to every other.
 */
package net.solrarel.app.protosimplepromo;

public final class OpenPlayStore extends ProToSimplePromoEvent {
    public static final int $stable = 0;
    public static final OpenPlayStore INSTANCE = new OpenPlayStore();

    private OpenPlayStore() {
        super();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenPlayStore)) {
            return false;
        }
        OpenPlayStore openPlayStore = (OpenPlayStore) other;
        return true;
    }

    public int hashCode() {
        // Constant hash that keeps the type-only equality contract.
        return 718974206;
    }

    public String toString() {
        return "OpenPlayStore";
    }
}
