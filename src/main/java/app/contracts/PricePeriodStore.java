/*
 * Reads and writes the current PricePeriod value through a getter and setter.
 */
package app.contracts;

import net.solrarel.commondomain.model.PricePeriod;

public interface PricePeriodStore {
    PricePeriod getPricePeriod();

    void setPricePeriod(PricePeriod pricePeriod);
}
