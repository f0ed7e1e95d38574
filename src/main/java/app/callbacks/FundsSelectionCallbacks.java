/*
 * Routes the choices made while funding a deposit to the implementer: ACH, a bank account, a
 * deposit method, a chosen fiat deposit or selected funds, plus going back. Each choice arrives as
 * the payload of the step that was picked.
 */
package app.callbacks;

import net.solrarel.app.ach.AchDepositPayload;
import net.solrarel.app.bankaccount.BankAccountPayload;
import net.solrarel.app.deposit.DepositFiatPayload;
import net.solrarel.app.deposit.depositmethod.DepositMethodPayload;
import net.solrarel.app.selectfunds.DepositSelectFundsPayload;
import net.solrarel.app.selectfunds.SelectFundsEventInjector;

public interface FundsSelectionCallbacks {
    void onAchSelected(AchDepositPayload payload);

    void onBack();

    /**
     * isFromAch is passed alongside the payload so the implementer can tell the ACH path apart
     * from other bank account picks.
     */
    void onBankAccountSelected(BankAccountPayload bankAccountPayload, boolean isFromAch);

    void onDepositChosen(DepositFiatPayload depositFiatPayload);

    void onDepositMethodSelected(DepositMethodPayload payload);

    /**
     * Besides the payload, the implementer receives a SelectFundsEventInjector to act on.
     */
    void onFundsSelected(DepositSelectFundsPayload payload, SelectFundsEventInjector callback);
}
