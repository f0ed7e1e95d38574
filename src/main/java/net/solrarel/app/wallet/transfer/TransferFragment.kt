/*
 * Shows a screen for moving an amount between two of the user's accounts and sends the transfer
 * through TransferViewModel. onCreate obtains a fragment-scoped TransferViewModel and an
 * activity-scoped RefreshCommonViewModel, then seeds the former from the parcelable payload.
 * onViewCreated observes three streams: the loading state, one-off TransferEvents routed to
 * handleEvent, and the transfer result. It then installs the toolbar and the widget listeners. The
 * chosen account ids are never stored; every read goes back to the two dropdowns through
 * getAccountId. An empty id means nothing is chosen.
 */
package net.solrarel.app.wallet.transfer

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import java.math.BigDecimal
import app.error.UseCaseError as LceError
import mobile.arch.common.lce.result.LceResult
import mobile.arch.common.lce.result.LceResultSubscriber
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.app.dialog.DialogCallback
import net.solrarel.app.dialog.MessageDialog
import net.solrarel.app.validation.AmountValidator
import net.solrarel.app.widgets.layout.input.action.InputActionPercentage
import net.solrarel.app.widgets.layout.input.action.InputActionPercentageButtons
import net.solrarel.app.widgets.layout.input.amount.InputAmount
import net.solrarel.appdomain.helpers.MathHelper
import net.solrarel.common.extensions.navigateBack
import net.solrarel.common.extensions.observeNotNull
import net.solrarel.common.extensions.observeValue
import net.solrarel.common.extensions.putPayloadArgument
import app.input.AmountFormatter
import net.solrarel.common.ui.base.ToolbarHelper
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.widgets.DismissibleSpinner
import net.solrarel.common.widgets.dropdown.DropdownField
import net.solrarel.app.widgets.dropdown.DropdownItem
import net.solrarel.common.widgets.input.InputFieldMessage
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.ErrorMsg
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.model.remote.account.response.AccountType
import retrofit2.Response
import logging.Timber2 as Logger

/**
 * Everything here finds its widgets by id on each call, so the methods that use requireView work
 * only between onViewCreated and onDestroyView.
 */
class TransferFragment : ToolbarHelper() {

    private lateinit var viewModel: TransferViewModel
    /**
     * Scoped to the activity rather than this fragment, so refreshBalances and requestRefresh act
     * on the instance that other fragments of the same activity also get.
     */
    lateinit var refreshCommonViewModel: RefreshCommonViewModel

    /**
     * Forwards every amount change from the percentage input to the view model; the displayed
     * amount is updated later through a TransferAmountEvent in handleEvent.
     */
    private val amountChangeListener: (BigDecimal) -> Unit = { amount: BigDecimal ->
        viewModel.onAmountChanged(amount)
    }

    private val actionClickListener = View.OnClickListener {
        // Amount and both account ids are read from the widgets at click time, not from any cached
        // state.
        viewModel.transfer(amount2, accountIdFrom, accountIdTo)
    }

    /**
     * Swaps source and target, e.g. from index 0 and to index 2 become from 2 and to 0.
     */
    private val accountSwitchListener = View.OnClickListener {
        val fromIdx = requireView().findViewById<DropdownField>(R.id.lAccountFrom).selectedPosition
        val toIdx = requireView().findViewById<DropdownField>(R.id.lAccountTo).selectedPosition
        Logger.log("[app] wallet accountData switch fromIdx:$fromIdx toIdx:$toIdx")

        // Each dropdown first re-enables the index it is about to take, because the selection
        // listeners may have disabled that item while it was chosen on the other side.
        requireView().findViewById<DropdownField>(R.id.lAccountFrom).enableItemAt(toIdx)
        requireView().findViewById<DropdownField>(R.id.lAccountTo).enableItemAt(fromIdx)

        requireView().findViewById<DropdownField>(R.id.lAccountFrom).selectedPosition = toIdx
        requireView().findViewById<DropdownField>(R.id.lAccountTo).selectedPosition = fromIdx

        // accountIdFrom is read after the swap, so the view model receives the new source account.
        viewModel.selectAccountFrom(accountIdFrom)
    }

    /**
     * When the view model accepts the chosen source, the same item is disabled in the target
     * dropdown so one account cannot be on both sides; otherwise the target is narrowed to the
     * main account only.
     */
    private val accountFromSelectedListener: (DropdownItem?, Int) -> Unit = { item: DropdownItem?, _: Int ->
        if (item?.value is AccountItem) {
            val found: Boolean = viewModel.canTransfer(item)

            Logger.log("[app] walletTransfer accountData canTransfer from:$found from:$accountIdFrom to:$accountIdTo")
            if (found) requireView().findViewById<DropdownField>(R.id.lAccountTo).disableItem(item)
            else filterMainAccounts(requireView().findViewById(R.id.lAccountTo))
            viewModel.selectAccountFrom(accountIdFrom)
        }
    }

    /**
     * Mirror of the source listener: an accepted target is disabled in the source dropdown,
     * otherwise the source is narrowed to the main account.
     */
    private val accountToSelectedListener: (DropdownItem?, Int) -> Unit = { item: DropdownItem?, _: Int ->
        if (item?.value is AccountItem) {
            val found: Boolean = viewModel.canTransfer(item)

            Logger.log("[app] walletTransfer accountData to:${item.value}")
            Logger.log("[app] walletTransfer accountData canTransfer to:$found from:$accountIdFrom to:$accountIdTo")
            if (found) requireView().findViewById<DropdownField>(R.id.lAccountFrom).disableItem(item)
            else filterMainAccounts(requireView().findViewById(R.id.lAccountFrom))
            // A change of target still reports the current source id, so the view model is asked
            // about the source account in both listeners.
            viewModel.selectAccountFrom(accountIdFrom)
        }
    }


    /**
     * enableAll runs first so that items disabled by earlier selections do not pile up. Then every
     * AccountItem whose account id differs from AccountType.MAIN.value is disabled; items of other
     * types stay enabled.
     */
    private fun filterMainAccounts(dropdown: DropdownField) {
        dropdown.enableAll()

        val disableItems: List<DropdownItem> = dropdown.items
            .filter { it.value is AccountItem && (it.value as AccountItem).account.id != AccountType.MAIN.value }
        dropdown.disableItems(disableItems)
    }

    /**
     * Runs two separate checks. The action button needs a non-null, non-zero amount and two
     * non-empty account ids, so an amount of 0 or an unchosen side disables it. The amount input
     * and percentage buttons are touched only when both accountData and currency are given.
     */
    private fun updateTransferButton(amount: BigDecimal?,
                                     fromAccount: String?, toAccount: String?,
                                     currency: Currency?, accountData: BalanceAccount?) {

        Logger.log("[app] wallet account enableTransfer amount:$amount fromAccount:$fromAccount toAccount:$toAccount")

        val amountValid = amount != null && !MathHelper.isZero(amount) &&
                (fromAccount?.isNotEmpty() == true) && (toAccount?.isNotEmpty() == true)
        requireView().findViewById<Button>(R.id.bAction).isEnabled = amountValid

        if (accountData != null && currency != null) {
            val currencyCode: String = currency.code
            // The balance is the available value of the entry whose code equals the currency code
            // exactly; a missing entry counts as zero.
            val balance: BigDecimal = accountData.balances.find { it.code == currencyCode }?.available ?: BigDecimal.ZERO
            val min: BigDecimal = currency.minWithdrawalAmount ?: BigDecimal.ZERO

            // Input is allowed when the balance is not below the currency's withdrawal minimum
            // (zero when unset) and both accounts are chosen; the entered amount plays no part
            // here.
            val amountValid2 = !AmountValidator.isBelowMinimum(balance, min) && (fromAccount?.isNotEmpty() == true) && (toAccount?.isNotEmpty() == true)
            requireView().findViewById<InputActionPercentage>(R.id.lInputAmountPercentage).findViewById<InputAmount>(R.id.lInput).setInputEnabled(amountValid2)
            requireView().findViewById<InputActionPercentage>(R.id.lInputAmountPercentage).findViewById<InputActionPercentageButtons>(R.id.lButtons).setButtonsEnabled(amountValid2)
        }
    }


    /**
     * Returns the account id behind the selected AccountItem, or an empty string when there is no
     * dropdown, no selection, or the selection holds another value type.
     */
    private fun getAccountId(dropdown: DropdownField?): String {
        val selectedAccount: Any? = dropdown?.selectedItem
        Logger.log("[app] walletTransfer getAccountId1:$selectedAccount")
        return if (selectedAccount is DropdownItem) {
            Logger.log("[app] walletTransfer getAccountId2:$selectedAccount")
            if (selectedAccount.value is AccountItem) {
                Logger.log("[app] walletTransfer getAccountId3:${(selectedAccount.value as AccountItem).account.id}")
                (selectedAccount.value as AccountItem).account.id
            } else ""
        } else ""
    }

    /**
     * Current amount in the input; it throws if called while no view exists.
     */
    private val amount2: BigDecimal
        get() = requireView().findViewById<InputActionPercentage>(R.id.lInputAmountPercentage).findViewById<InputAmount>(R.id.lInput).amount

    /**
     * Uses view? rather than requireView, so before the view exists or after it is gone the id is
     * an empty string instead of an exception.
     */
    private val accountIdFrom: String
        get() = getAccountId(view?.findViewById(R.id.lAccountFrom))

    private val accountIdTo: String
        get() = getAccountId(view?.findViewById(R.id.lAccountTo))

    private fun handleEvent(event: TransferEvent) {
        Logger.log("[app] walletTransfer renderEvent event:$event")
        when (event) {
            is TransferAmountEvent -> {
                requireView().findViewById<TextView>(R.id.tvAmount).run {
                    text = AmountFormatter.format(event.amount, event.currency.code, event.currency.decimals, true, true)
                }
                // The button check uses the amount carried by the event, not a fresh read of the
                // input.
                updateTransferButton(event.amount, accountIdFrom, accountIdTo, event.currency, event.accountData)
            }

            is AccountDataEvent -> {
                // The button is evaluated before bindAccountBalance, which then resets the input
                // amount to zero.
                updateTransferButton(amount2, accountIdFrom, accountIdTo, event.currency, event.accountData)
                bindAccountBalance(event.accountData, event.currency,
                    requireView().findViewById(R.id.lInputAmountPercentage),
                    requireView().findViewById(R.id.lAccountFrom),
                    accountIdFrom.isNotEmpty())
            }

            is BalanceDataEvent ->
                bindAccountBalance(event.accountData, event.currency,
                    requireView().findViewById(R.id.lInputAmountPercentage),
                    requireView().findViewById(R.id.lAccountFrom),
                    accountIdFrom.isNotEmpty()
                )

            is TransferSuccessEvent -> {
                // On success the percentage choice is cleared and the input message removed with
                // null.
                requireView().findViewById<InputActionPercentage>(R.id.lInputAmountPercentage).findViewById<InputActionPercentageButtons>(R.id.lButtons).clearSelection()
                requireView().findViewById<InputActionPercentage>(R.id.lInputAmountPercentage).findViewById<InputAmount>(R.id.lInput).setMessage(null)

                MessageDialog.newInstance(
                    message = getString(R.string.wallet_transfer_success),
                    button = getString(R.string.ok),
                    icon = R.drawable.ic_success,
                    subMessage = ""
                ).apply {
                    setCallback(object : DialogCallback {
                        override fun onConfirm() {
                            // POP_BACK_STACK_INCLUSIVE pops every entry down to the one named
                            // wallet_screen and that entry too, so the user returns to the screen
                            // below it.
                            this@TransferFragment.parentFragmentManager.popBackStack("wallet_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        }
                    })
                }.show(parentFragmentManager)

                // Account lists are rebuilt only when the event carries them.
                event.accounts?.let { bindAccounts(it) }

                // Asks the shared view model to reload balances so other screens see the new
                // amounts.
                refreshCommonViewModel.refreshBalances()
            }

            is TransferFailureEvent -> {
                requireView().findViewById<InputActionPercentage>(R.id.lInputAmountPercentage).findViewById<InputActionPercentageButtons>(R.id.lButtons).clearSelection()
                // On failure the input gets a message with empty text, while success clears it
                // with null.
                requireView().findViewById<InputActionPercentage>(R.id.lInputAmountPercentage).findViewById<InputAmount>(R.id.lInput).setMessage(InputFieldMessage(""))

                MessageDialog.newInstance(
                    message = getString(R.string.wallet_transfer_failed),
                    button = getString(R.string.ok),
                    icon = R.drawable.ic_error,
                    subMessage = event.message,
                    subMessageColor = R.color.red
                ).show(parentFragmentManager)
            }

            is RefreshEvent -> refreshCommonViewModel.requestRefresh()
        }
    }

    /* ---- Lifecycle Events ---- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory comes from the base class; the two providers differ only in owner, which
        // decides each view model's lifetime.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(TransferViewModel::class.java)
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory()).get(RefreshCommonViewModel::class.java)

        // Without arguments, payload is null and initialize is not called, so the view model keeps
        // its default state.
        val payload = arguments?.let { it.getParcelable<TransferPayload>(PAYLOAD_WALLET_TRANSFER) as TransferPayload }

        payload?.let { viewModel.initialize(it.data) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated into the base class's content area, and that content's root view
        // is returned as the fragment view.
        inflateContent(inflater, R.layout.fragment_transfer)
        return contentView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new TransferLceObserver is built for each emitted state; its init block handles the
        // state at once, so the object is not kept.
        viewModel.transferState()
            .observeNotNull(viewLifecycleOwner) { lce -> TransferLceObserver(lce) }

        viewModel.events()
            .observeNotNull(viewLifecycleOwner, ::handleEvent)

        viewModel.transferResult()
            .observe(viewLifecycleOwner) { TransferResultLceObserver(it!!) }

        requireView().findViewById<SwipeRefreshLayout>(R.id.lSwipeRefresh).setOnRefreshListener { viewModel.refresh() }

        // Only a true lock state acts: onDetachedFromWindow is called on each dropdown's spinner,
        // and an unlock does nothing here.
        lockViewModel().lockedState().observeValue(viewLifecycleOwner) { isLocked ->
            if (isLocked) {
                requireView().findViewById<DropdownField>(R.id.lAccountFrom).findViewById<DismissibleSpinner>(R.id.sSpinner).onDetachedFromWindow()
                requireView().findViewById<DropdownField>(R.id.lAccountTo).findViewById<DismissibleSpinner>(R.id.sSpinner).onDetachedFromWindow()
            }
        }

        setupToolbar()
        bindListeners()
    }

    /**
     * Reload from the base class is passed straight to the view model.
     */
    override fun onReload() = viewModel.reload()

    override fun onDestroyView() = super.onDestroyView()

    /* ---- Toolbar ---- */

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.transfer))
        setToolbarIcon(requireContext(), R.drawable.ic_close)
        setOnToolbarIconClick {
            navigateBack()
        }
        applyToolbar()
    }

    /* ---- Bindings ---- */

    private fun bindAccounts(accounts: List<Account>) {
        // Both dropdowns get the same list, each account wrapped in an AccountItem whose display
        // text is its trimmed name.
        val accountItems: List<DropdownItem> = accounts.map { DropdownItem(AccountItem(it.name.trim(), it), true) }.toList()
        requireView().findViewById<DropdownField>(R.id.lAccountFrom).setData(accountItems)
        requireView().findViewById<DropdownField>(R.id.lAccountTo).setData(accountItems)
    }

    /**
     * Finds the balance entry by currency code ignoring case, with zero when missing, and formats
     * it for the source dropdown's info text. With no source chosen the info text is empty and the
     * max is zero. Otherwise, e.g. a balance of 12.5 with 2 decimals, the max becomes 12.5 at 2
     * decimals. The entered amount is always reset to zero and the percentage selection cleared.
     */
    private fun bindAccountBalance(accountData: BalanceAccount, currency: Currency,
                                   percentage: InputActionPercentage,
                                   dropdown: DropdownField, isAccountSelected: Boolean) {
        val currencyCode: String = currency.code
        val balance: BigDecimal = accountData.balances.find { it.code.equals(currencyCode, true) }?.available ?: BigDecimal.ZERO
        val decimals: Int = currency.decimals
        val availableBalance: String = AmountFormatter.format(balance, currencyCode, decimals, true, true)
        var text: String = requireContext().getString(R.string.wallet_available_balance, availableBalance)

        val max: BigDecimal
        if (isAccountSelected) {
            max = balance
        } else {
            text = ""
            max = BigDecimal.ZERO
        }

        Logger.log("[app] walletTransfer bindInputAmount:$text")
        dropdown.setInfoText(text)

        percentage.findViewById<InputAmount>(R.id.lInput).setAmount(BigDecimal.ZERO)
        percentage.setMaxAmount(max, decimals, currencyCode)
        percentage.setMaxDecimalInput(decimals)
        percentage.resetSelection()
    }

    /* ---- Listeners ---- */

    private fun bindListeners() {
        // Called at the end of onViewCreated, after the observers are registered; every listener
        // refers to widgets of the current view.
        requireView().findViewById<InputActionPercentage>(R.id.lInputAmountPercentage).setOnAmountChangeListener(amountChangeListener)
        requireView().findViewById<DropdownField>(R.id.lAccountFrom).setOnItemSelectedListener(accountFromSelectedListener)
        requireView().findViewById<DropdownField>(R.id.lAccountTo).setOnItemSelectedListener(accountToSelectedListener)
        requireView().findViewById<Button>(R.id.bAction).setOnClickListener(actionClickListener)
        requireView().findViewById<ImageView>(R.id.ivAccountSwitch).setOnClickListener(accountSwitchListener)
    }

    /* ---- View Model Data ---- */

    inner class TransferLceObserver(state: LceState<TransferState>) : LceSubscriber<TransferState>() {

        /**
         * The state is handled during construction, so creating the observer is enough to apply
         * it.
         */
        init {
            handle(state)
        }

        override fun onEmpty(empty: Boolean) {
            Logger.log("[app] wallet transfer onEmpty empty:$empty")
        }

        override fun onError(error: LceError) {
            Logger.log("[app] wallet transfer  onError error:$error")
            // view?.let skips the snackbar when the view is already gone.
            view?.let { Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show() }
        }

        override fun onLoading(loading: Boolean) {
            Logger.log("[app] walletTransfer loading:$loading")
            requireView().findViewById<SwipeRefreshLayout>(R.id.lSwipeRefresh).isRefreshing = loading
            requireView().findViewById<Button>(R.id.bAction).isEnabled = !loading
            // With all nulls updateTransferButton disables the action button and skips the input
            // block, whatever the loading flag is.
            updateTransferButton(null, null, null, null, null)
        }

        override fun onContent(data: TransferState) {
            Logger.log("[app] walletTransfer onContent:$data")
            // Accounts and balance are bound only once the state is loaded and carries account
            // data; other content states are only logged.
            if (data.isLoaded && data.accountData != null) {
                bindAccounts(data.accounts)
                bindAccountBalance(data.accountData, data.currency, requireView().findViewById(
                    R.id.lInputAmountPercentage), requireView().findViewById(
                    R.id.lAccountFrom), accountIdFrom.isNotEmpty())
            }
        }
    }

    /**
     * Of the transfer result, only the loading flag changes the UI; success and failure reach the
     * screen as TransferSuccessEvent and TransferFailureEvent in handleEvent.
     */
    inner class TransferResultLceObserver(state: LceResult<Response<Void>, ErrorMsg>) :
        LceResultSubscriber<Response<Void>, ErrorMsg>() {

        init {
            // Like TransferLceObserver, the result is dispatched during construction.
            subscribe(state)
        }

        override fun onEmpty(empty: Boolean) {
            Logger.log("[app] wallet transfer onEmpty:$empty")
        }

        override fun onError(error: LceError) {
            Logger.log("[app] wallet transfer onError:$error")
        }

        override fun onLoading(loading: Boolean) {
            Logger.log("[app] wallet transfer onLoading:$loading")
            requireView().findViewById<SwipeRefreshLayout>(R.id.lSwipeRefresh).isRefreshing = loading
            requireView().findViewById<Button>(R.id.bAction).isEnabled = !loading
        }

        override fun onClientError(error: ErrorMsg) {
            Logger.log("[app] wallet transfer onClientError:$error")
        }

        override fun onContent(data: Response<Void>) {
            Logger.log("[app] wallet transfer onContent:$data")
        }
    }

    /* ---- AccountItem ---- */

    class AccountItem(private val text: String, val account: Account) : Parcelable {

        /**
         * The dropdown text is the trimmed name alone; the account does not appear in it.
         */
        override fun toString(): String = text

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two items are equal only when both the display text and the account are equal.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other is AccountItem -> text == other.text && account == other.account
            else -> false
        }

        /**
         * Combines the same two fields as equals with the usual multiplier 31, so equal items hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + account.hashCode()
            return result
        }

        /**
         * Text is written before the account; createFromParcel must read them in this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeParcelable(account, flags)
        }

        companion object CREATOR : Parcelable.Creator<AccountItem> {
            override fun createFromParcel(parcel: Parcel): AccountItem {
                return AccountItem(
                    parcel.readString()!!,
                    parcel.readParcelable<Account>(AccountItem::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<AccountItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /* ---- Companion ---- */

    companion object {
        /**
         * The same key is used by createInstance to store the payload and by onCreate to read it
         * back.
         */
        const val PAYLOAD_WALLET_TRANSFER = "wallet_transfer_payload"

        /**
         * Preferred way to build the screen, so that onCreate finds the payload under
         * PAYLOAD_WALLET_TRANSFER.
         */
        fun createInstance(payload: TransferPayload): TransferFragment = TransferFragment().also {
            it.putPayloadArgument(PAYLOAD_WALLET_TRANSFER, payload)
        }
    }
}
