/*
 * Sole INSTANCE of a data-free SelectWithdrawalOptionConstants subtype; the private constructor
 * stops new copies, so a reference comparison identifies it.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption;

import org.jetbrains.annotations.NotNull;

public final class SelectWithdrawalOptionLoadingState extends SelectWithdrawalOptionConstants {
    public static final int $stable = 0;

    @NotNull public static final SelectWithdrawalOptionLoadingState INSTANCE = new SelectWithdrawalOptionLoadingState();

    private SelectWithdrawalOptionLoadingState() {
        super();
    }
}
