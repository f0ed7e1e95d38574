/*
 * Supplies the fully qualified class name AchDepositListViewModel as a constant string.
 */
package net.solrarel.app.ach.methodslist;

public abstract class AchMethodsListViewModelKey {

    public static String viewModelClassName() {
        return "net.solrarel.app.ach.methodslist.AchDepositListViewModel";
    }
}
