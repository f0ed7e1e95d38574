/*
 * Single hook that hands the implementer the payload of an added payment method.
 */
package app.callbacks;

import net.solrarel.app.paymentmethod.add.AddPaymentMethodPayload;

public interface PaymentMethodAddCallbacks {
    void onPaymentMethodAdded(AddPaymentMethodPayload addPaymentMethodPayload);
}
