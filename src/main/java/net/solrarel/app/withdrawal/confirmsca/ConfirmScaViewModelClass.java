/*
 * Supplies the fixed class-name string that keys the confirm-SCA view model.
 */
package net.solrarel.app.withdrawal.confirmsca;

public abstract class ConfirmScaViewModelClass {
    public static String viewModelClassName() {
        return "net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaViewModel";
    }
}
