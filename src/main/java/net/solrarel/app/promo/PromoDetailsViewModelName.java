/*
 * Returns the PromoDetailsViewModel class name that PromoDetailsViewModelKeyProvider passes back
 * as its key.
 */
package net.solrarel.app.promo;

public abstract class PromoDetailsViewModelName {
    public static String getViewModelClassName() {
        return "net.solrarel.app.promo.PromoDetailsViewModel";
    }
}
