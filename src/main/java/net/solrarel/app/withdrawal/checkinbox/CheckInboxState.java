/*
 * Immutable value holding one isSuccess flag, which alone decides equality, hashing and text.
 */
package net.solrarel.app.withdrawal.checkinbox;

public final class CheckInboxState {

    public static final int $stable = 0;

    private final boolean isSuccess;

    public CheckInboxState(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckInboxState)) {
            return false;
        }
        CheckInboxState checkInboxState = (CheckInboxState) obj;
        return this.isSuccess == checkInboxState.isSuccess;
    }

    public int hashCode() {
        // Maps true to 1 and false to 0, so equal states always share a hash.
        return this.isSuccess ? 1 : 0;
    }

    public String toString() {
        // The label reads WithdrawalCheckInboxState, so log searches should use that text.
        return "WithdrawalCheckInboxState(isSuccess=" + this.isSuccess + ")";
    }
}
