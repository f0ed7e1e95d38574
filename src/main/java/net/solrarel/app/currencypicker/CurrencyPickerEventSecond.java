/*
 * Stateless variant of CurrencyPickerScreenState; the private constructor makes INSTANCE the only
 * object of the class.
 */
package net.solrarel.app.currencypicker;

public final class CurrencyPickerEventSecond extends CurrencyPickerScreenState {
    public static final int $stable = 0;
    public static final CurrencyPickerEventSecond INSTANCE = new CurrencyPickerEventSecond();

    private CurrencyPickerEventSecond() {
        super();
    }
}
