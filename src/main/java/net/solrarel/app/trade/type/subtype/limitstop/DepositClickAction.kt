/*
 * Click handler that opens deposit-method selection for the currency named in a not-enough-funds
 * event.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import net.solrarel.app.deposit.depositmethod.DepositMethodPayload
import net.solrarel.data.model.remote.CurrencyType

class DepositClickAction(
    private val event: TradeTypeEvent,
    private val fragment: TradeLimitStopFragment,
) : Function0<Unit> {

    override fun invoke() {
        // The event must be a ShowNotEnoughFunds, otherwise this cast throws ClassCastException;
        // crypto currencies fall through and nothing happens.
        if ((event as ShowNotEnoughFunds).currency.type != CurrencyType.CRYPTO) {
            // The payload pairs the currency code with the fixed source "Trade".
            fragment.navigationController.onDepositMethodSelected(
                DepositMethodPayload(
                    currencyCode = event.currency.code,
                    source = "Trade",
                ),
            )
        }
    }

}
