/*
 * Hosts the fiat deposit screen. onCreate reads a DepositFiatPayload from the fragment arguments,
 * which newInstance placed there, and hands it to DepositFiatViewModel before any content renders.
 * RenderContent connects the screen's callbacks to the two navigation controllers, and those
 * controllers must be assigned before any callback fires. The fragment passes itself to the funds
 * selection flow, which reports the chosen fund back through inject. A lock event makes the view
 * model refresh.
 */
package net.solrarel.app.deposit

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.callbacks.FundsSelectionCallbacks
import app.callbacks.OnboardingCallbacks
import net.solrarel.app.bankaccount.BankAccountPayload
import net.solrarel.app.selectfunds.DepositFundItem
import net.solrarel.app.selectfunds.DepositSelectFundsPayload
import net.solrarel.app.selectfunds.SelectFundsEventInjector
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument

class DepositFiatFragment : DepositFiatInjectedFragment(), SelectFundsEventInjector {

    private val viewModel: DepositFiatViewModel by viewModels()
    /**
     * This is lateinit and only read inside the screen callbacks, so a callback that fires before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var navigationController: FundsSelectionCallbacks
    lateinit var commonNavigationController: OnboardingCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or no payload key, initialize is skipped and the view model is
        // never given a payload.
        arguments?.takeIf { it.containsKey(DEPOSIT_PAYLOAD) }
            ?.let {
                // From API 33 the class-checked overload is used, and older releases fall back to
                // the untyped call. Both read a Parcelable that is cast below.
                val payload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(DEPOSIT_PAYLOAD, Parcelable::class.java)
                } else {
                    it.getParcelable<Parcelable>(DEPOSIT_PAYLOAD)
                }
                // A present key holding no payload fails the cast
                payload as DepositFiatPayload
            }?.let {
                viewModel.initialize(it)
            }
    }

    companion object {
        private const val DEPOSIT_PAYLOAD = "deposit_payload"

        fun newInstance(payload: DepositFiatPayload) = DepositFiatFragment().apply {
            putArgument(DEPOSIT_PAYLOAD, payload)
        }
    }

    /**
     * This is reached because RenderContent passes this fragment to onFundsSelected as the
     * injector.
     */
    override fun inject(depositFundItem: DepositFundItem) {
        viewModel.selectFund(fund = depositFundItem)
    }

    override fun onLocked() {
        viewModel.onRefresh()
    }

    @Composable
    override fun RenderContent() {
        DepositFiatScreen(
            onClose = { popBackStack() },
            onShowTierStatus = { navigationController.onBack() },
            onDepositSelectFunds = { currencyCode ->
                navigationController.onFundsSelected(
                    DepositSelectFundsPayload(
                        currencyCode = currencyCode,
                    ),
                    this,
                )
            },
            onSuccess = { data, userBankCountryCode ->
                navigationController.onBankAccountSelected(
                    BankAccountPayload(
                        deposit = data,
                        fromDepositScreen = true,
                        userBankCountryCode = userBankCountryCode,
                    ),
                    true,
                )
            },
        )
    }
}
