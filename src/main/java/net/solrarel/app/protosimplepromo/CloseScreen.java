/*
 * Singleton promo event with no fields; equals matches any CloseScreen by type alone, and hashCode
 * is a fixed constant so equal objects share it.
 */
package net.solrarel.app.protosimplepromo;

public final class CloseScreen extends ProToSimplePromoEvent {
    public static final int $stable = 0;
    public static final CloseScreen INSTANCE = new CloseScreen();

    private CloseScreen() {
        super();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloseScreen)) {
            return false;
        }
        CloseScreen closeScreen = (CloseScreen) other;
        return true;
    }

    public int hashCode() {
        // Fixed value, consistent with equals because every CloseScreen compares equal.
        return -192881313;
    }

    public String toString() {
        return "CloseScreen";
    }
}
