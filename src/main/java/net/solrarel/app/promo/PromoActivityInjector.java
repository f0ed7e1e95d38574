/*
 * Declares the hook the component uses to inject a PromoDetailsFragment.
 */
package net.solrarel.app.promo;

public interface PromoActivityInjector {
    void inject(PromoDetailsFragment promoFragment);
}
