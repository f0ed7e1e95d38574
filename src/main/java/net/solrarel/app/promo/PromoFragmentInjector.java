/*
 * Declares the hook the component uses to inject a PromoFragment.
 */
package net.solrarel.app.promo;

public interface PromoFragmentInjector {
    void inject(PromoFragment promoFragment);
}
