/*
 * Reads and writes the selected payment type as a SelectedPaymentType value.
 */
package app.contracts;

import net.solrarel.data.model.local.enums.SelectedPaymentType;

public interface PaymentTypeStore {
    SelectedPaymentType getPaymentType();

    void setPaymentType(SelectedPaymentType selectedPaymentType);
}
