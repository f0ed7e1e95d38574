/*
 * Supplies the fixed class-name string that keys the check-inbox view model.
 */
package net.solrarel.app.withdrawal.checkinbox;

public abstract class CheckInboxViewModelClass {
    public static String viewModelClassName() {
        return "net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxViewModel";
    }
}
