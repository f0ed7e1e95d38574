/*
 * Stateless banner item held as one shared INSTANCE. equals holds for any SetTwoFaItem and
 * hashCode is a fixed constant, keeping equal objects hashing alike.
 */
package net.solrarel.app.dashboard.adapter;

public final class SetTwoFaItem extends BannerItem {

    public static final int $stable = 0;
    public static final SetTwoFaItem INSTANCE = new SetTwoFaItem();

    private SetTwoFaItem() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and other banner types return false here.
        if (!(obj instanceof SetTwoFaItem)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1606634043;
    }

    @Override
    public String toString() {
        return "SetTwoFaItem";
    }
}
