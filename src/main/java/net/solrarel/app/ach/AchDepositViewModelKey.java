/*
 * Supplies the fully qualified class name of the ACH deposit view model as a constant.
 */
package net.solrarel.app.ach;

public abstract class AchDepositViewModelKey {

    public static String viewModelClassName() {
        return "net.solrarel.app.ach.AchDepositViewModel";
    }
}
