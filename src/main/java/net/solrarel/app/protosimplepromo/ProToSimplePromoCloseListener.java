/*
 * Callback with a single no-argument method that implementers run when the promo screen closes.
 */
package net.solrarel.app.protosimplepromo;

public interface ProToSimplePromoCloseListener {
    void onCloseScreen();
}
