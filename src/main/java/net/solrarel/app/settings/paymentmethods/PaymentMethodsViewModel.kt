/*
 * Drives a payment-methods settings list: it loads linked methods, groups them into headed
 * sections, and handles removing a single row. A load goes through PaymentMethodsLoadObserver,
 * which rebuilds the whole item list into _state and sends an empty or non-empty event. A removal
 * first marks the matching row as loading in _state, then subscribes a remove observer. On success
 * that observer reloads the list; on failure it sends a failure event and clears the loading
 * flags. One-off UI actions such as dialogs and failure notices go through _event, while _state
 * always holds the list to draw.
 */
package net.solrarel.app.settings.paymentmethods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.common.lce.LceState
import app.error.UseCaseError
import app.common.SingleLiveEvent
import app.files.ScreenContext
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.LinkPaymentMethodUseCase
import net.solrarel.appdomain.useCase.PaymentScreenUseCase
import net.solrarel.commondomain.model.PaymentMethodAchBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.commondomain.model.PaymentMethodAddItem
import net.solrarel.commondomain.model.PaymentMethodBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodCardItem
import net.solrarel.commondomain.model.PaymentMethodDisclaimerItem
import net.solrarel.commondomain.model.PaymentMethodGooglePayItem
import net.solrarel.commondomain.model.PaymentMethodHeaderItem
import net.solrarel.commondomain.model.PaymentMethodPayPalItem
import net.solrarel.common.extensions.maskAccountNumber
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.capitalizeFirst
import net.solrarel.data.model.remote.CardBrand
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetAccountBalances

class PaymentMethodsViewModel(
    private val getPaymentMethodsModel: PaymentScreenUseCase,
    private val resourcesProvider: ScreenContext,
    private val removePaymentMethod: LinkPaymentMethodUseCase,
    private val removeBankAccount: GetAccountBalances
) : BaseViewModel() {

    /**
     * Set from the user info on each successful load.
     */
    private var hasTwoFaEnabled = false

    /**
     * Carries one-shot UI actions (dialogs, empty-state toggles, removal results), typed as Any so
     * that unrelated event classes share one stream.
     */
    private val _event = SingleLiveEvent<Any>()
    val events: LiveData<Any> get() = _event

    private val _state = MutableLiveData<LceState<PaymentMethodsState>>()
    val state: LiveData<LceState<PaymentMethodsState>> get() = _state

    /**
     * Starts with an empty list rather than null, so the mark*Removing methods have data to map
     * even before the first load finishes.
     */
    init {
        _state.value = LceState(
            isLoading = false,
            data = PaymentMethodsState(
                items = listOf()
            )
        )
    }

    /**
     * Decides between the confirm-delete dialog and an error dialog using each row type's own
     * permission flag. For example, a card built when cardRemovalSlotsLeft was 0 has canRemove
     * false and gets the card limit message. Google Pay, header, add and disclaimer rows are never
     * removable.
     */
    fun onRemoveClick(item: PaymentMethodAdapterItem) {
        val isRemoveAllowed = when (item) {
            is PaymentMethodCardItem -> item.canRemove
            is PaymentMethodPayPalItem -> item.canRemove
            is PaymentMethodAchBankAccountItem -> item.isRemoveEnabled
            is PaymentMethodBankAccountItem -> item.canDelete
            is PaymentMethodGooglePayItem -> false
            is PaymentMethodAddItem,
            is PaymentMethodDisclaimerItem,
            is PaymentMethodHeaderItem -> false
        }

        // Computed for every click but only shown when removal is refused; bank account rows get
        // the generic error text, and every non-card row gets the general limit text.
        val removeMessage = when (item) {
            is PaymentMethodCardItem -> resourcesProvider.getString(R.string.payment_method_card_remove_limit_error)
            is PaymentMethodBankAccountItem -> resourcesProvider.getString(R.string.oops_something_went_wrong)
            else -> resourcesProvider.getString(R.string.payment_method_remove_limit_error)
        }

        if (isRemoveAllowed) {
            _event.value = ShowPaymentMethodDeleteDialog(item)
        } else {
            _event.value = ShowPaymentMethodLimitReached(
                title = resourcesProvider.getString(R.string.dialog_error_title),
                description = removeMessage
            )
        }
    }

    /**
     * Both entry points start a fresh load subscription each time they are called.
     */
    fun refresh() {
        loadPaymentMethods()
    }

    fun onRefresh() {
        loadPaymentMethods()
    }

    private fun loadPaymentMethods() {
        getPaymentMethodsModel.subscribeSingle(
            PaymentMethodsLoadObserver(),
            Unit,
            SchedulerTransformers.singleTransformer()
        )
    }

    /**
     * Disposes all three use cases, so any removal or load still pending when the screen goes away
     * has no effect on the released state.
     */
    override fun onCleared() {
        super.onCleared()
        getPaymentMethodsModel.dispose()
        removeBankAccount.dispose()
        removePaymentMethod.dispose()
    }

    /**
     * Optimistic marking: only the ACH row whose id matches is switched to loading with removal
     * disabled, so it cannot be tapped again. It runs before the request starts, so the spinner is
     * visible at once.
     */
    fun markAchRemoving(item: PaymentMethodAchBankAccountItem) {
        val updatedItems = _state.value?.data?.items?.map {
            if (it is PaymentMethodAchBankAccountItem && it.id == item.id) {
                it.copy(
                    isRemoveEnabled = false,
                    isLoading = true
                )
            } else {
                it
            }
        }
        // If state or data is null, updatedData becomes null, and the state is left as it was or
        // stays null.
        val updatedData = _state.value?.data?.copy(items = updatedItems ?: listOf())
        _state.value = _state.value?.copy(data = updatedData)
        // ACH and other bank accounts share the same remove call and observer, keyed only by the
        // account id.
        removeBankAccount.subscribeSingle(
            RemoveBankAccountObserver(),
            GetAccountBalances.GetAccountBalancesParams(item.id),
            SchedulerTransformers.singleTransformer()
        )
    }

    /**
     * Unlike the ACH path, isRemoveEnabled is left unchanged here; only the loading flag is set.
     */
    fun markBankAccountRemoving(item: PaymentMethodBankAccountItem) {
        val updatedItems = _state.value?.data?.items?.map {
            if (it is PaymentMethodBankAccountItem && it.id == item.id) {
                it.copy(isLoading = true)
            } else {
                it
            }
        }
        val updatedData = _state.value?.data?.copy(items = updatedItems ?: listOf())
        _state.value = _state.value?.copy(data = updatedData)
        removeBankAccount.subscribeSingle(
            RemoveBankAccountObserver(),
            GetAccountBalances.GetAccountBalancesParams(item.id),
            SchedulerTransformers.singleTransformer()
        )
    }

    /**
     * Cards and PayPal go through removePaymentMethod with the item's id, which came from
     * externalId when the list was built.
     */
    fun markCardRemoving(item: PaymentMethodCardItem) {
        val updatedItems = _state.value?.data?.items?.map {
            if (it is PaymentMethodCardItem && it.id == item.id) {
                it.copy(
                    isRemoveEnabled = false,
                    isLoading = true
                )
            } else {
                it
            }
        }
        val updatedData = _state.value?.data?.copy(items = updatedItems ?: listOf())
        _state.value = _state.value?.copy(data = updatedData)
        removePaymentMethod.subscribeSingle(
            RemovePaymentMethodObserver(),
            LinkPaymentMethodUseCase.LinkPaymentMethodParams(paymentMethodId = item.id),
            SchedulerTransformers.singleTransformer()
        )
    }

    fun markPayPalRemoving(item: PaymentMethodPayPalItem) {
        val updatedItems = _state.value?.data?.items?.map {
            if (it is PaymentMethodPayPalItem && it.id == item.id) {
                it.copy(
                    isLoading = true
                )
            } else {
                it
            }
        }
        val updatedData = _state.value?.data?.copy(items = updatedItems ?: listOf())
        _state.value = _state.value?.copy(data = updatedData)
        removePaymentMethod.subscribeSingle(
            RemovePaymentMethodObserver(),
            LinkPaymentMethodUseCase.LinkPaymentMethodParams(paymentMethodId = item.id),
            SchedulerTransformers.singleTransformer()
        )
    }

    /**
     * Keeps the previous data while loading, so a refresh shows a spinner over the existing list
     * instead of clearing it.
     */
    inner class PaymentMethodsLoadObserver : DisposableSingleObserver<PaymentScreenUseCase.PaymentScreenResult>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        /**
         * Builds the list in a fixed section order: ACH accounts, cards, PayPal, then all other
         * bank accounts. Each section gets its header only when it has at least one row, so an
         * empty section leaves no orphan header.
         */
        fun handleLoadSuccess(response: PaymentScreenUseCase.PaymentScreenResult) {
            hasTwoFaEnabled = response.userInfo.has2Fa
            val items = mutableListOf<PaymentMethodAdapterItem>()
            // transfer types keyed by bank account type
            val types = response.transferTypes

            val headerAch = PaymentMethodHeaderItem(
                title = resourcesProvider.getString(R.string.payment_method_ach)
            )

            // The account type "ach" must have an entry in transferTypes; if it does not,
            // error("") throws an IllegalStateException and the list is not built.
            val bankAccountAch = response.bankAccounts.filter {
                it.accountType == "ach"
            }.map {
                val type = types[it.accountType] ?: error("")
                PaymentMethodAchBankAccountItem(
                    id = it.id,
                    name = it.getDisplayBankName(type.transferTypeDisplay),
                    subtitle = it.displayAccountName,
                    number = maskAccountNumber(it.accountMask),
                    logo = "",
                    isRemoveEnabled = true
                )
            }

            if (bankAccountAch.isNotEmpty()) {
                items.add(headerAch)
                items.addAll(bankAccountAch)
            }

            //card payment methods
            val headerCards =
                PaymentMethodHeaderItem(
                    title = resourcesProvider.getString(R.string.payment_method_credit_card)
                )

            val cardMethods = response.paymentMethods.filter {
                it.paymentType == PaymentMethodType.CREDIT_CARD
            }.map {
                // canRemove is fixed from the slot count when the list is built. For example, if
                // cardRemovalSlotsLeft is 1, every card row gets true, even when there are several
                // cards.
                PaymentMethodCardItem(
                    id = it.externalId,
                    name = it.details.brand.value.capitalizeFirst(),
                    number = it.details.mask,
                    logoResId = getCardBrandDrawable(it.details.brand),
                    canRemove = response.cardRemovalSlotsLeft > 0,
                    isRemoveEnabled = true,
                    isUpdateRequired = it.details.relinkingMessage.isNotEmpty(),
                    updateMessage = it.details.relinkingMessage
                )
            }
            if (cardMethods.isNotEmpty()) {
                items.add(headerCards)
                items.addAll(cardMethods)
            }

            //paypal methods

            val headerPayPal =
                PaymentMethodHeaderItem(
                    title = resourcesProvider.getString(R.string.payment_method_paypal)
                )

            val payPalMethods = response.paymentMethods.filter {
                it.paymentType == PaymentMethodType.PAY_PAL
            }.map {
                // Positional arguments: the third is whether PayPal removal slots remain, which
                // onRemoveClick later reads as canRemove.
                PaymentMethodPayPalItem(
                    it.externalId,
                    it.details.mask,
                    response.payPalRemovalSlotsLeft > 0,
                    false,
                    true
                )
            }

            if (payPalMethods.isNotEmpty()) {
                items.add(headerPayPal)
                items.addAll(payPalMethods)
            }

            // non ACH bank accounts
            val header = PaymentMethodHeaderItem(
                resourcesProvider.getString(R.string.bank_accounts)
            )
            // Everything that is not "ach" lands here; canDelete comes from the transfer type
            // rather than from the account itself.
            val bankAccountsMap = response.bankAccounts.filter {
                it.accountType != "ach"
            }.map {
                val type = types[it.accountType] ?: error("")
                PaymentMethodBankAccountItem(
                    id = it.id,
                    name = it.getDisplayBankName(
                        "${type.transferTypeDisplay} ${
                            resourcesProvider.getString(
                                R.string.bank_name_placeholder
                            )
                        }"
                    ),
                    subtitle = it.displayAccountName,
                    number = maskAccountNumber(it.accountMask),
                    logo = null,
                    canDelete = type.canDelete,
                    type = it.accountType,
                    transferTypeName = type.transferTypeDisplay
                )
            }
            if (bankAccountsMap.isNotEmpty()) {
                items.add(header)
                items.addAll(bankAccountsMap)
            }

            // The empty or hide event is sent before the state update, so the empty view is
            // toggled before the new list arrives.
            if (items.isEmpty()) {
                _event.value =
                    ShowEmptyStateEvent(resourcesProvider.getString(R.string.payment_method_empty_message))
            } else {
                _event.value = HideEmptyEvent.INSTANCE
            }
            // Copying the existing data keeps any other PaymentMethodsState fields; the fallback
            // covers the null data left behind by a failed load.
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data?.copy(items = items) ?: PaymentMethodsState(items = items)
            )
        }

        override fun onSuccess(t: PaymentScreenUseCase.PaymentScreenResult) {
            handleLoadSuccess(t)
        }

        /**
         * Unlike the removal observers, a load failure drops the list data and reports through the
         * state's error.
         */
        override fun onError(e: Throwable) {
            _state.value =
                LceState(
                    isLoading = false,
                    data = null,
                    error = UseCaseError("", e, Unit)
                )
        }
    }

    inner class RemoveBankAccountObserver : DisposableSingleObserver<Unit>() {
        /**
         * A successful removal does not edit the list locally; reloading rebuilds it from the
         * server response, which also clears the loading row.
         */
        fun handleRemoveBankAccountSuccess(result: Unit) {
            loadPaymentMethods()
        }

        override fun onSuccess(t: Unit) {
            handleRemoveBankAccountSuccess(t)
        }

        override fun onError(e: Throwable) {
            // The failure event, which shows the error, is sent before the rows are restored. The
            // state carries no error, as an error state would keep the restored rows from being
            // drawn.
            _event.value = BankAccountRemovalFailed.INSTANCE
            // Every bank and ACH row is reset, not only the one that was being removed. Resetting
            // all of them also clears any other row still marked as removing.
            val updatedItems = _state.value?.data?.items?.map {
                if (it is PaymentMethodBankAccountItem) {
                    it.copy(
                        isLoading = false
                    )
                } else if (it is PaymentMethodAchBankAccountItem) {
                    it.copy(
                        isRemoveEnabled = true,
                        isLoading = false
                    )
                } else {
                    it
                }
            }
            val updatedData = _state.value?.data?.copy(items = updatedItems ?: listOf())
            _state.value = LceState(
                isLoading = false,
                data = updatedData
            )
        }
    }

    /**
     * Serves both card and PayPal removals, so CardRemoved is sent for a PayPal removal too.
     */
    inner class RemovePaymentMethodObserver : DisposableSingleObserver<LinkPaymentMethodUseCase.LinkPaymentMethodResult>() {

        fun handleRemovePaymentMethodSuccess(result: LinkPaymentMethodUseCase.LinkPaymentMethodResult) {
            // The reload is subscribed before the event is set, so onStart has already put the
            // state into loading when CardRemoved is delivered.
            loadPaymentMethods()
            _event.value = CardRemoved.INSTANCE
        }

        override fun onSuccess(t: LinkPaymentMethodUseCase.LinkPaymentMethodResult) {
            handleRemovePaymentMethodSuccess(t)
        }

        override fun onError(e: Throwable) {
            // As for bank accounts: the event shows the error and the state only restores the rows.
            _event.value = CardRemovalFailed.INSTANCE
            // Cards get removal re-enabled, because markCardRemoving disabled it; PayPal rows only
            // lose the spinner, because markPayPalRemoving never disabled them.
            val updatedItems = _state.value?.data?.items?.map {
                if (it is PaymentMethodCardItem) {
                    it.copy(
                        isRemoveEnabled = true,
                        isLoading = false
                    )
                } else if (it is PaymentMethodPayPalItem) {
                    it.copy(
                        isLoading = false
                    )
                } else {
                    it
                }
            }
            val updatedData = _state.value?.data?.copy(items = updatedItems ?: listOf())
            _state.value = LceState(
                isLoading = false,
                data = updatedData
            )
        }
    }

    /**
     * The when has no else branch, so these four branches cover every CardBrand value; UNKNOWN
     * falls back to a generic card image.
     */
    private fun getCardBrandDrawable(brand: CardBrand): Int {
        return when (brand) {
            CardBrand.MASTERCARD -> R.drawable.ic_mastercard
            CardBrand.MAESTRO -> R.drawable.ic_maestro
            CardBrand.VISA -> R.drawable.ic_visa
            CardBrand.UNKNOWN -> R.drawable.ic_card_placeholder
        }
    }
}
