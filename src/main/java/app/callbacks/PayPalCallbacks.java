/*
 * Carries the quick-buy and PayPal steps to the implementer: overview, start, payment method
 * choice, web view, confirmation, and showing PayPal with a purchase listener. The nested static
 * helper fills in a default listener for showPayPal.
 */
package app.callbacks;

import net.solrarel.app.paymentmethod.select.SelectPaymentMethodPayload;
import net.solrarel.app.paypal.PayPalFragment.OnPurchaseListener;
import net.solrarel.app.quickbuy.QuickBuyPayload;
import net.solrarel.app.quickbuy.overview.QuickBuyOverviewPayload;
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewPayload;
import net.solrarel.common.paypal.PayPalPayload;

public interface PayPalCallbacks {
    void onQuickBuyOverview(QuickBuyOverviewPayload payload);

    void onQuickBuyStarted(QuickBuyPayload payload);

    void onPaymentMethodSelected(SelectPaymentMethodPayload payload);

    void onQuickBuyWebView(QuickBuyWebViewPayload payload);

    /**
     * The only method here that takes a listener besides its payload.
     */
    void showPayPal(PayPalPayload payload, OnPurchaseListener listener);

    void onQuickBuyConfirm(QuickBuyPayload payload);

    public static abstract class PayPalCallbacksDefaults {
        // Default-argument bridge: bit 1 of the mask leaves the listener out.
        public static void showPayPal$default(PayPalCallbacks callbacks, PayPalPayload payload,
                OnPurchaseListener listener, int mask, Object marker) {
            // A non-null marker means a super call, which the helper refuses with
            // UnsupportedOperationException.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showPayPal");
            }
            // Only bit 1 is tested. Mask 2 or 3 sends a null listener, and mask 0 or 1 keeps the
            // given one.
            callbacks.showPayPal(payload, (mask & 2) != 0 ? null : listener);
        }
    }
}
