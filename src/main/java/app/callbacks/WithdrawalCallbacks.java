/*
 * Routes each step of the withdrawal flows to the implementer: the overview, choosing an option,
 * fiat and crypto confirmation, two-factor and SCA confirmation, the inbox check, adding a bank
 * account, choosing a currency, and going back. Three steps pass a listener or callback with their
 * payload: option selection, two-factor confirmation and SCA confirmation. Most of the others pass
 * a single payload.
 */
package app.callbacks;

import net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountPayload;
import net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxPayload;
import net.solrarel.app.withdrawal.confirmsca.AuthorizationRequestCallback;
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload;
import net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoPayload;
import net.solrarel.app.withdrawal.fiat.WithdrawalPayload;
import net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmPayload;
import net.solrarel.app.withdrawal.fiattwofa.FiatTwoFaListener;
import net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaFiatPayload;
import net.solrarel.app.withdrawal.overview.WithdrawOverviewPayload;
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionPayload;
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment;
import net.solrarel.data.model.remote.Currency;

public interface WithdrawalCallbacks {
    void onOverviewOpened(WithdrawOverviewPayload payload);

    /**
     * The listener type is nested in SelectWithdrawalOptionFragment, so the implementer gets that
     * fragment's own listener.
     */
    void onWithdrawalOptionSelected(SelectWithdrawalOptionPayload payload, SelectWithdrawalOptionFragment.Listener listener);

    void onFiatConfirmed(WithdrawalConfirmPayload payload);

    void onTwoFaConfirmed(Withdrawal2FaFiatPayload payload, FiatTwoFaListener listener);

    /**
     * Separate from onFiatConfirmed, this takes the fiat WithdrawalPayload rather than the
     * confirmation payload.
     */
    void onFiatWithdrawalReady(WithdrawalPayload payload);

    void onCheckInboxOpened(WithdrawalCheckInboxPayload payload);

    void onScaConfirmed(WithdrawalConfirmScaPayload payload, AuthorizationRequestCallback callback);

    void onBankAccountAdded(AddBankAccountPayload payload);

    /**
     * The only method here that takes a model type, Currency, rather than a screen payload.
     */
    void onCurrencySelected(Currency currency);

    void onCryptoConfirmed(WithdrawalConfirmCryptoPayload payload);

    /**
     * Takes no arguments, like the other back hooks in these callback interfaces.
     */
    void onBack();
}
