/*
 * Parameterless deposit event held as one shared INSTANCE. equals is true for any
 * ShowUserCurrencyPickerEvent and hashCode is a fixed constant, keeping equal objects hashing
 * alike.
 */
package net.solrarel.app.deposit;

public final class ShowUserCurrencyPickerEvent extends DepositFiatEvent {
    public static final int $stable = 0;
    public static final ShowUserCurrencyPickerEvent INSTANCE = new ShowUserCurrencyPickerEvent();

    private ShowUserCurrencyPickerEvent() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and every other event type compare unequal.
        if (!(obj instanceof ShowUserCurrencyPickerEvent)) {
            return false;
        }
        ShowUserCurrencyPickerEvent showUserCurrencyPickerEvent = (ShowUserCurrencyPickerEvent) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return -713052335;
    }

    @Override
    public String toString() {
        // The label carries a DepositFiatEvent prefix instead of the class name.
        return "DepositFiatEventShowUserCurrencyPicker";
    }
}
