/*
 * Stateless variant of CurrencyPickerScreenState; the private constructor makes INSTANCE the only
 * object of the class.
 */
package net.solrarel.app.currencypicker;

public final class CurrencyPickerEventFirst extends CurrencyPickerScreenState {
    public static final int $stable = 0;
    public static final CurrencyPickerEventFirst INSTANCE = new CurrencyPickerEventFirst();

    private CurrencyPickerEventFirst() {
        super();
    }
}
