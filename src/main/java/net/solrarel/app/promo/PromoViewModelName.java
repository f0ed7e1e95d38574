/*
 * Returns the PromoViewModel class name that PromoViewModelKeyProvider passes back as its key.
 */
package net.solrarel.app.promo;

public abstract class PromoViewModelName {
    public static String getViewModelClassName() {
        return "net.solrarel.app.promo.PromoViewModel";
    }
}
