/*
 * Stateless event with a single shared INSTANCE; the private constructor leaves that as the only
 * instance.
 */
package net.solrarel.app.withdrawal.confirmsca;

public final class ShowPinAuthorizeEvent extends WithdrawalConfirmScaEvent {

    public static final int $stable = 0;
    public static final ShowPinAuthorizeEvent INSTANCE = new ShowPinAuthorizeEvent();

    private ShowPinAuthorizeEvent() {
        super();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowPinAuthorizeEvent)) {
            return false;
        }
        // No fields to compare, so any two ShowPinAuthorizeEvent objects are equal.
        return true;
    }

    public int hashCode() {
        // A fixed hash fits equals treating all instances alike.
        return 914233489;
    }

    public String toString() {
        return "ShowPinAuthorizeEvent";
    }
}
