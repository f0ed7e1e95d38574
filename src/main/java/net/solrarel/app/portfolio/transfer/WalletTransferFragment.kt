/*
 * Shows a screen that moves an amount of one currency between two of the user's accounts, which
 * are picked in From and To dropdowns. The currency comes from a parcelable payload that onCreate
 * reads and passes to TransferViewModel.startTransfer. The view model then emits state, events and
 * submit results, which the inner renderers and renderEvent turn into dropdown items,
 * available-balance text and result dialogs. The selection listeners keep the two dropdowns
 * consistent around the main account and ask the view model to refresh the source account; the
 * reply arrives as a change-account event. After every amount, account or loading change,
 * updateTransferEnabled decides whether the Transfer button and the amount input are enabled.
 */
package net.solrarel.app.portfolio.transfer

import net.solrarel.app.settings.changepassword.FundSelectionScreen
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.TransferFragmentBinding
import app.util.DecimalMath
import app.error.UseCaseError
import app.util.CurrencyFormatter
import app.labels.TransferLabels
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.common.lce.LceeRenderer
import app.common.lce.Lcee as LceeState
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.widgets.DismissibleSpinner
import net.solrarel.app.widgets.dropdown.DropdownField
import net.solrarel.app.widgets.dropdown.DropdownItem
import net.solrarel.common.extensions.observeLiveData
import net.solrarel.common.extensions.observeMutableLiveData
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.popBackStackTo
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.showSnackbar
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.ErrorMsg
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.model.remote.account.response.AccountType
import retrofit2.Response
import timber.log.Timber
import validation.InputError
import java.math.BigDecimal

class WalletTransferFragment : HiltTransferFragment() {

    companion object {
        /**
         * Bundle key that both newInstance and onCreate use; if they used different keys, onCreate
         * would never find the payload.
         */
        private const val WALLET_TRANSFER_PAYLOAD = "wallet_transfer_payload"

        /**
         * Use this factory to create the fragment. An instance built with the plain constructor
         * has no payload, so onCreate never calls startTransfer and the screen gets no data.
         */
        fun newInstance(payload: TransferPayload): WalletTransferFragment {
            val fragment = WalletTransferFragment()
            fragment.putArgument(WALLET_TRANSFER_PAYLOAD, payload)
            return fragment
        }
    }

    private lateinit var binding: TransferFragmentBinding
    private val viewModel by viewModels<TransferViewModel>()
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    /**
     * Forwards every amount edit to the view model, which answers with a
     * WalletTransferAmountChangedEvent. The Boolean argument is ignored.
     */
    private val onAmountChangeListener = { amount: BigDecimal, _: Boolean ->
        viewModel.postTransferEvent(amount)
    }

    private var onActionListener = View.OnClickListener { onTransferClick(it) }
    private var accountSwitchListener = View.OnClickListener { onAccountSwitchClick(it) }

    /**
     * If the chosen source item is a main account, that same item is disabled in To, so it cannot
     * be both source and target. Any other source resets To so that only items whose account id
     * equals AccountType.MAIN.value stay enabled. The source account is then refreshed, and the
     * reply drives the balance shown.
     */
    private var onAccountFromListener = { item: DropdownItem?, pos: Int ->
        if (item?.data is AccountItem) {
            val canTransfer = viewModel.isMainAccount(item)
            Timber.e("[app] walletTransfer accountData canTransfer from:$canTransfer from:${getFromAccountId()} to:${getToAccountId()}")
            if (canTransfer) {
                binding.lAccountTo.disableItem(item)
            } else {
                filterAccountOptions(binding.lAccountTo)
            }
            viewModel.refreshAccount(getFromAccountId())
        }
    }

    /**
     * Mirror of the From listener, acting on the From field. It still refreshes the source
     * account, not the picked destination, because the available balance always belongs to the
     * source.
     */
    private var onAccountToListener = { item: DropdownItem?, pos: Int ->
        if (item?.data is AccountItem) {
            val canTransfer = viewModel.isMainAccount(item)
            Timber.e("[app] walletTransfer accountData to:${item.data}")
            Timber.e("[app] walletTransfer accountData canTransfer to:$canTransfer from:${getFromAccountId()} to:${getToAccountId()}")
            if (canTransfer) {
                binding.lAccountFrom.disableItem(item)
            } else {
                filterAccountOptions(binding.lAccountFrom)
            }
            viewModel.refreshAccount(getFromAccountId())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payload is read only when the key exists. API 33 and newer use the typed
        // getParcelable overload; older releases use the deprecated one. The cast throws if a
        // different Parcelable is stored under the key.
        val payload: TransferPayload? = arguments?.takeIf {
            it.containsKey(WALLET_TRANSFER_PAYLOAD)
        }?.let {
            val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(WALLET_TRANSFER_PAYLOAD, Parcelable::class.java)
            } else {
                it.getParcelable<Parcelable>(WALLET_TRANSFER_PAYLOAD)
            }
            parcelable as TransferPayload
        }
        payload?.let {
            viewModel.startTransfer(it.currency)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the layout into the base toolbar container and attaches it there, so the
        // fragment's view is the base root, not binding.root.
        binding = TransferFragmentBinding.inflate(
            layoutInflater,
            getBindingBaseToolbar().lBaseToolbarFragmentContainer,
            true
        )
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // Each emission builds a new renderer object whose init block renders it at once.
        viewModel.observeState().observeLiveData(viewLifecycleOwner) { TransferLceObserver(it) }
        viewModel.observeEvent().observeLiveData(viewLifecycleOwner) { renderEvent(it) }
        viewModel.transfer.observe(viewLifecycleOwner) { WalletTransferObserver(it) }

        // Closes the account dropdowns when the flag turns true
        baseViewModel.observeBoolean().observeMutableLiveData(viewLifecycleOwner) { isExpanded ->
            if (isExpanded) {
                // Calls the spinner's detach callback directly to close any open dropdown while
                // the view itself stays attached.
                binding.lAccountFrom.findViewById<DismissibleSpinner>(R.id.sSpinner)
                    .onDetachedFromWindow()
                binding.lAccountTo.findViewById<DismissibleSpinner>(R.id.sSpinner)
                    .onDetachedFromWindow()
            }
        }

        // setupAccessibilityIds also registers every listener, so no input reacts before
        // onViewCreated reaches this point.
        setupToolbar()
        setupAccessibilityIds()
    }

    /**
     * A pull-to-refresh and the app locking both reload the same data through viewModel.refresh.
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun onLocked() {
        viewModel.refresh()
    }

    private fun setToolbarBackgroundColor(context: Context) = setToolbarStyle(context)

    /**
     * The PIN lock state; open account dropdowns close when the app locks.
     */
    private val baseViewModel
        get() = getPinUnlockManager()

    private fun setupToolbar() {
        with(this) {
            setToolbarTitle(getString(R.string.transfer))
            setToolbarTitleDescription(getString(R.string.transfer))
            setToolbarBackgroundColor(requireContext())
            setNavigationAction { popBackStack() }
        }
    }

    /**
     * Renders the screen's main LceState, which carries the account list, the source balance and
     * the currency.
     */
    inner class TransferLceObserver(lce: LceState<TransferState>) : LceRenderer<TransferState>() {

        init {
            render(lce)
        }

        override fun showLoading(loading: Boolean) {
            Timber.e("[app] walletTransfer loading:$loading")
            binding.bAction.isEnabled = !loading
            // Passing only nulls disables the button. Because balance and currency are null, the
            // amount input and preset buttons keep their current enabled state.
            updateTransferEnabled(null, null, null, null, null)
        }

        override fun showContent(data: TransferState) {
            Timber.e("[app] walletTransfer onContent:$data")
            binding.lInputAmount.binding.lButtons.clearSelection()
            // Accounts and balance are rebound only when the state asks to load accounts and a
            // balance is present; otherwise content only clears the preset selection. If no source
            // is selected yet, the available-balance text is blank.
            if (data.loadAccounts && data.balanceAccount != null) {
                setAccounts(data.accounts)
                bindAvailableBalance(data.balanceAccount, data.currency, binding.lAccountFrom, getFromAccountId().isNotEmpty())
            }
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] wallet transfer onEmpty empty:$empty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] wallet transfer  onError error:$error")
            requireView().showSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }
    }

    /**
     * Renders the submit result. Content and client-error payloads arrive untyped and are cast, so
     * a payload of any other type throws ClassCastException. Only loading has a visible effect: it
     * disables the button while the request runs.
     */
    inner class WalletTransferObserver(lcee: LceeState) : LceeRenderer() {

        init {
            render(lcee)
        }

        override fun showErrorMessage(errorMsg: Any?) {
            onClientError(errorMsg as ErrorMsg)
        }

        override fun showContent(data: Any?) {
            onContent(data as Response<*>)
        }

        override fun showLoading(loading: Boolean) {
            Timber.e("[app] wallet transfer onLoading:$loading")
            binding.bAction.isEnabled = !loading
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] wallet transfer onEmpty:$empty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] wallet transfer onError:$error")
        }

        fun onContent(data: Response<*>) {
            Timber.e("[app] wallet transfer onContent:$data")
        }

        fun onClientError(error: ErrorMsg) {
            Timber.e("[app] wallet transfer onClientError:$error")
        }
    }

    /**
     * Swaps the two selections. Each target position is enabled first, because the listeners may
     * have disabled that item in that field. Then the positions are exchanged and the new source
     * is refreshed. Example: with From at 0 and To at 2, From enables and selects 2, and To
     * enables and selects 0.
     */
    private fun onAccountSwitchClick(view: View) {
        val fromIdx = binding.lAccountFrom.selectedPosition
        val toIdx = binding.lAccountTo.selectedPosition
        Timber.e("[app] wallet accountData switch fromIdx:$fromIdx toIdx:$toIdx")
        binding.lAccountFrom.enableItemAt(toIdx)
        binding.lAccountTo.enableItemAt(fromIdx)
        binding.lAccountFrom.selectedPosition = toIdx
        binding.lAccountTo.selectedPosition = fromIdx
        viewModel.refreshAccount(getFromAccountId())
    }

    /**
     * Passes the values as read. The amount may be null and the ids may be empty, but the button
     * is enabled only when all three are set.
     */
    private fun onTransferClick(view: View) {
        val amount = getAmount()
        val fromAccount = getFromAccountId()
        val toAccount = getToAccountId()
        viewModel.submitTransfer(amount, fromAccount, toAccount)
    }

    private fun renderEvent(event: Any) {
        Timber.e("[app] walletTransfer renderEvent event:$event")
        when (event) {
            is WalletTransferAmountChangedEvent -> {
                binding.tvTotalAmount.text =
                    CurrencyFormatter.formatCurrency(
                        event.amount,
                        event.currency.currencySymbol,
                        event.currency.decimals,
                        true,
                        true,
                    )
                // Gates the button using the new amount together with the current selections and
                // the balance carried by the event.
                updateTransferEnabled(event.amount, getFromAccountId(), getToAccountId(), event.currency, event.balanceAccount)
            }

            is WalletTransferChangeAccount -> {
                // Sent after refreshAccount. Gating runs first with the current amount;
                // bindAvailableBalance then sets the new maximum and resets the amount input.
                updateTransferEnabled(getAmount(), getFromAccountId(), getToAccountId(), event.currency, event.balanceAccount)
                bindAvailableBalance(event.balanceAccount, event.currency, binding.lAccountFrom, getFromAccountId().isNotEmpty())
            }

            is WalletTransferSuccessfulEvent -> {
                // On success, clears the preset selection and the input error and shows a success
                // sheet whose action pops back to the "withdraw_deposit_screen" entry. It also
                // reloads the dropdowns when the event carries accounts and asks the
                // activity-scoped model to refresh account data.
                binding.lInputAmount.binding.lButtons.clearSelection()
                binding.lInputAmount.binding.lInput.setError(null)

                val payload = BottomSheetDialogPayload(
                    MessageType.SUCCESS,
                    getString(R.string.dialog_success_title),
                    getString(R.string.wallet_transfer_success),
                    actionButtonText = getString(R.string.dialog_done_action),
                    icon = R.drawable.ic_success,
                )
                PayloadBottomSheetDialog.newInstance(payload).apply {
                    setOnActionListener {
                        this@WalletTransferFragment.popBackStackTo("withdraw_deposit_screen")
                    }
                }.show(parentFragmentManager, "bottom_sheet_dialog")

                if (event.accounts != null) {
                    setAccounts(event.accounts)
                }
                refreshCommonViewModel.postRefreshAccount()
            }

            is FundSelectionScreen -> {
                // On failure, marks the amount input as in error and shows the event's message in
                // an error sheet with the same back-navigation action. The accounts are not
                // reloaded.
                binding.lInputAmount.binding.lButtons.clearSelection()
                binding.lInputAmount.binding.lInput.setError(InputError(""))

                val payload = BottomSheetDialogPayload(
                    MessageType.ERROR,
                    getString(R.string.wallet_transfer_failed),
                    event.message,
                    actionButtonText = getString(R.string.dialog_done_action),
                    icon = R.drawable.ic_error,
                )
                PayloadBottomSheetDialog.newInstance(payload).apply {
                    setOnActionListener {
                        this@WalletTransferFragment.popBackStackTo("withdraw_deposit_screen")
                    }
                }.show(parentFragmentManager, "bottom_sheet_dialog")
            }
        }
    }

    /**
     * Builds two separate lists from the same accounts, so each dropdown owns its own items and
     * enabled flags; every item starts enabled. The main account's text is replaced by
     * R.string.account_main, while the labels are still looked up by the raw name.
     */
    private fun setAccounts(accounts: List<Account>) {
        val dropdownItemsFrom = accounts.map {
            val name = when {
                it.name == AccountType.MAIN.value -> getString(R.string.account_main)
                else -> it.name
            }
            DropdownItem(
                AccountItem(name, it),
                true,
                TransferLabels.fromLabel(it.name),
            )
        }.toMutableList()
        val dropdownItemsTo = accounts.map {
            val name = when {
                it.name == AccountType.MAIN.value -> getString(R.string.account_main)
                else -> it.name
            }
            DropdownItem(
                AccountItem(name, it),
                true,
                TransferLabels.toLabel(it.name),
            )
        }.toMutableList()
        binding.lAccountFrom.setData(dropdownItemsFrom)
        binding.lAccountTo.setData(dropdownItemsTo)
    }

    private fun getFromAccountId(): String {
        return getAccountId(binding.lAccountFrom)
    }

    private fun getToAccountId(): String {
        return getAccountId(binding.lAccountTo)
    }

    /**
     * Returns the selected account's id. It returns an empty string when the field is null,
     * nothing is selected, or the selection holds no AccountItem. Callers treat the empty string
     * as "no account chosen".
     */
    private fun getAccountId(from: DropdownField?): String {
        val selected = from?.selectedItem
        Timber.e("[app] walletTransfer getAccountId1:$selected")
        if (selected is DropdownItem) {
            Timber.e("[app] walletTransfer getAccountId2:$selected")
            val accountItem = selected.data
            if (accountItem is AccountItem) {
                Timber.e("[app] walletTransfer getAccountId3:${accountItem.account.id}")
                return accountItem.account.id
            }
        }
        return ""
    }

    /**
     * Enables every item, then disables each AccountItem whose account id differs from
     * AccountType.MAIN.value, so only matching items stay selectable. Items that hold no
     * AccountItem stay enabled.
     */
    private fun filterAccountOptions(field: DropdownField) {
        field.enableItems()
        val notMainAccounts = field.items.filter {
            it.data is AccountItem && (it.data as AccountItem).account.id != AccountType.MAIN.value
        }
        field.disableItems(notMainAccounts)
    }

    private fun setupAccessibilityIds() {
        binding.lAccountFrom.binding.sSpinner.contentDescription = "from_account_transfer_input"
        binding.lAccountTo.binding.sSpinner.contentDescription = "to_account_transfer_input"
        binding.ivAccountSwitch.contentDescription = "transfer_switch_button"

        binding.lInputAmount.binding.lInput.binding.etAmount.contentDescription = "amount_input"
        binding.lInputAmount.setMinusAccessibilityId("minus_amount_button")
        binding.lInputAmount.setPlusAccessibilityId("plus_amount_button")
        binding.lInputAmount.setPercentageAccessibilityIds("predefined_value_button_1", "predefined_value_button_2", null, "predefined_value_button_3")
        binding.tvTotalAmount.contentDescription = "total_amount_label"
        binding.bAction.contentDescription = "transfer_button"

        binding.lInputAmount.setOnAmountChangeListener(onAmountChangeListener)
        binding.lAccountFrom.setOnItemSelectedListener(onAccountFromListener)
        binding.lAccountTo.setOnItemSelectedListener(onAccountToListener)
        binding.bAction.setOnClickListener(onActionListener)
        binding.ivAccountSwitch.setOnClickListener(accountSwitchListener)
    }

    /**
     * Applies two separate gates. The button needs a non-null, non-zero amount and both account
     * ids. The input gate runs only when a balance and a currency are given. It enables the input
     * and preset buttons when the available balance for an exactly matching currency code is above
     * zero and both accounts are chosen. Example: if no balance matches the code, the maximum is 0
     * and input stays disabled even with both accounts set.
     */
    private fun updateTransferEnabled(
        amount: BigDecimal?,
        fromAccount: String?,
        toAccount: String?,
        currency: Currency?,
        balanceAccount: BalanceAccount?,
    ) {
        Timber.e("[TransferFragment] [enableTransfer] amount:$amount fromAccount:$fromAccount toAccount:$toAccount")
        val enabled = amount != null && !DecimalMath.isZero(amount) && !fromAccount.isNullOrEmpty() && !toAccount.isNullOrEmpty()
        binding.bAction.isEnabled = enabled

        if (balanceAccount != null && currency != null) {
            val maxAmount = balanceAccount.balances.find { it.code == currency.code }?.available ?: BigDecimal.ZERO
            val hasAmount = DecimalMath.isGreaterThan(maxAmount, BigDecimal.ZERO)
            val hasAccounts = !fromAccount.isNullOrEmpty() && !toAccount.isNullOrEmpty()
            binding.lInputAmount.binding.lInput.setInputEnabled(hasAmount && hasAccounts)
            binding.lInputAmount.binding.lButtons.setButtonsEnabled(hasAmount && hasAccounts)
        }
    }

    /**
     * Finds the balance whose code matches the currency ignoring case (zero if none), formats it
     * and shows it under the field. Callers pass whether a source is selected as hasAmount. When
     * it is false, the text is blanked and the maximum becomes zero. Every call also resets the
     * entered amount.
     */
    private fun bindAvailableBalance(
        balanceAccount: BalanceAccount,
        currency: Currency,
        field: DropdownField,
        hasAmount: Boolean,
    ) {
        var maxAmount = balanceAccount.balances.find { it.code.equals(currency.code, true) }?.available ?: BigDecimal.ZERO
        val totalAmountFormatted = CurrencyFormatter.formatCurrency(
            maxAmount,
            currency.currencySymbol,
            currency.decimals,
            true,
            true,
        )
        var info = String.format(
            requireContext().getString(R.string.wallet_available_balance),
            totalAmountFormatted,
        )
        if (!hasAmount) {
            info = ""
            maxAmount = BigDecimal.ZERO
        }
        Timber.e("[app] walletTransfer bindInputAmount:$info")
        field.setInfo(info, "available_balance_label")
        binding.lInputAmount.setMaxAmountWithDecimals(maxAmount, currency.decimals, currency.currencySymbol)
        binding.lInputAmount.setMaxDecimalInput(currency.decimals)
        binding.lInputAmount.resetInput()
    }

    /**
     * Returns null when the input holds no amount; updateTransferEnabled then keeps the button
     * disabled.
     */
    private fun getAmount(): BigDecimal? {
        return binding.lInputAmount.binding.lInput.getAmount()
    }

    /**
     * Dropdown payload that pairs a display text with its account. toString returns only the text.
     */
    class AccountItem(
        private val text: String,
        val account: Account,
    ) : Parcelable {

        override fun toString(): String {
            return text
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountItem?> = object : Parcelable.Creator<AccountItem?> {
                // Reads the fields in the same order writeToParcel writes them: text, then
                // account. A change to one order must be matched in the other. The !! operators
                // throw NullPointerException if either value is missing.
                override fun createFromParcel(source: Parcel): AccountItem {
                    return AccountItem(
                        source.readString()!!,
                        source.readParcelable<Account>(AccountItem::class.java.classLoader)!!,
                    )
                }

                override fun newArray(size: Int): Array<AccountItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeParcelable(account, flags)
        }

        /**
         * Equality and hashCode both use text and account, so two items for the same account with
         * different text are not equal. The two methods stay consistent with each other.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountItem) return false

            if (text != other.text) return false
            if (account != other.account) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + account.hashCode()
            return result
        }
    }
}
