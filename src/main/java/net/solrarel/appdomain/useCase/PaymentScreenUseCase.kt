/*
 * Builds the data for a payment screen by subscribing to five sources (payment methods, user info,
 * payment types, bank accounts and transfer types) and merging their values into one
 * PaymentScreenResult. Single.zip emits only after every source has emitted, and the combined
 * Single fails if any source fails. PaymentScreenCombiner turns the raw source results into the
 * screen result. It derives per-type support flags and remaining removal counts from the payment
 * types, and indexes transfer types by their type.
 */
package net.solrarel.appdomain.useCase

import app.bankaccount.BankAccountListUseCase
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function5
import net.solrarel.commondomain.usecase.payment.PaymentMethodsUseCase
import net.solrarel.data.model.remote.TransferType
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.bankaccount.BankAccountFilterType
import net.solrarel.data.model.remote.payment.AchPaymentType
import net.solrarel.data.model.remote.payment.CardPaymentType
import net.solrarel.data.model.remote.payment.PayPalPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethod
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetPaymentTypes
import net.solrarel.data.useCase.api.GetTransferTypesUseCase
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class PaymentScreenUseCase(
    private val getPaymentMethods: PaymentMethodsUseCase,
    private val getUserInfo: GetUserInfoUseCase,
    private val getBankAccounts: BankAccountListUseCase,
    private val getTransferTypes: GetTransferTypesUseCase,
    private val getPaymentTypes: GetPaymentTypes
) : SingleUseCase<Unit, PaymentScreenUseCase.PaymentScreenResult>() {

    /**
     * The removal counts are 0 whenever the matching payment type or its limits are absent. Each
     * support flag is true only when a matching entry of the expected subclass was found.
     */
    data class PaymentScreenResult(
        val paymentMethods: List<PaymentMethod>,
        val bankAccounts: List<BankAccount>,
        val transferTypes: Map<String, TransferType>,
        val userInfo: UserInfo,
        val cardRemovalSlotsLeft: Int,
        val payPalRemovalSlotsLeft: Int,
        val isAchSupported: Boolean,
        val isCreditCardSupported: Boolean,
        val isPayPalSupported: Boolean,
    ) {
        /**
         * Spells out every property under the name Result, so any property added to the class must
         * also be added here to appear in the text.
         */
        override fun toString(): String =
            "Result(paymentMethods=$paymentMethods, bankAccounts=$bankAccounts, transferTypes=$transferTypes, " +
                "userInfo=$userInfo, cardRemovalSlotsLeft=$cardRemovalSlotsLeft, " +
                "payPalRemovalSlotsLeft=$payPalRemovalSlotsLeft, isAchSupported=$isAchSupported, " +
                "isCreditCardSupported=$isCreditCardSupported, isPayPalSupported=$isPayPalSupported)"
    }

    /**
     * The Unit params carry no data; the work is done in buildScreen.
     */
    override fun createSingle(
        params: Unit
    ): Single<PaymentScreenResult> = buildScreen(params)

    fun buildScreen(params: Unit): Single<PaymentScreenResult> {
        // The same flow value goes to both the payment-methods and the payment-types requests, so
        // both lists describe one flow.
        val paymentMethodFlow = PaymentMethodFlow.DIRECT
        // The order of these five sources must match the order of Function5's type parameters and
        // apply's arguments; reordering them breaks compilation or mismatches the types.
        return Single.zip(
            getPaymentMethods.loadPaymentMethods(
                PaymentMethodsUseCase.PaymentMethodsParams(paymentMethodFlow)
            ),
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()),
            getPaymentTypes.fetchPaymentTypes(GetPaymentTypes.Params(paymentMethodFlow)),
            getBankAccounts.createSingle(BankAccountListUseCase.FilterParams(BankAccountFilterType.ALL)),
            getTransferTypes.execute(Unit),
            PaymentScreenCombiner,
        )
    }

    /**
     * A stateless singleton, so one instance serves every zip.
     */
    private object PaymentScreenCombiner : Function5<
            PaymentMethodsUseCase.PaymentMethodsResult,
            UserInfo,
            GetPaymentTypes.Result,
            BankAccountListUseCase.Result,
            GetTransferTypesUseCase.GetTransferTypesResult,
            PaymentScreenResult,
            > {

        /**
         * Forwards its five arguments to combine in the same order.
         */
        override fun apply(
            paymentMethodsResult: PaymentMethodsUseCase.PaymentMethodsResult,
            userInfo: UserInfo,
            paymentTypesResult: GetPaymentTypes.Result,
            bankAccountsResult: BankAccountListUseCase.Result,
            getTransferTypesResult: GetTransferTypesUseCase.GetTransferTypesResult
        ): PaymentScreenResult = combine(
            paymentMethodsResult,
            userInfo,
            paymentTypesResult,
            bankAccountsResult,
            getTransferTypesResult
        )

        // Derives supported payment types and removal slots, and keys transfer types by their type
        fun combine(
            paymentMethodsResult: PaymentMethodsUseCase.PaymentMethodsResult,
            userInfo: UserInfo,
            paymentTypesResult: GetPaymentTypes.Result,
            bankAccountsResult: BankAccountListUseCase.Result,
            transferTypesResult: GetTransferTypesUseCase.GetTransferTypesResult
        ): PaymentScreenResult {
            val paymentTypes = paymentTypesResult.paymentTypes
            // Only the first entry with a given type counts, and later duplicates are ignored. If
            // the first ACH entry is not an AchPaymentType, the safe cast yields null and
            // isAchSupported ends up false.
            val achPayment = paymentTypes.firstOrNull { it.type == PaymentMethodType.ACH } as? AchPaymentType
            val cardPayment = paymentTypes.firstOrNull { it.type == PaymentMethodType.CREDIT_CARD } as? CardPaymentType
            // Example: a card entry whose limits report 2 removals left gives 2. A missing card
            // entry or null limits gives 0.
            val cardRemovalSlotsLeft = cardPayment?.limits?.accountRemovalsLeft ?: 0
            val payPalPayment = paymentTypes.firstOrNull { it.type == PaymentMethodType.PAY_PAL } as? PayPalPaymentType
            val payPalRemovalSlotsLeft = payPalPayment?.limits?.accountRemovalsLeft ?: 0
            val bankAccounts = bankAccountsResult.bankAccounts
            val paymentMethods = paymentMethodsResult.paymentMethods
            // Keys come from each entry's transferType. If two entries share a key, associateBy
            // keeps the later one, so the map can hold fewer items than the list.
            val transferTypes = transferTypesResult.transferTypes.associateBy { it.transferType }
            // Each support flag is derived from whether its lookup above found an entry, not from
            // the removal counts; a supported type can still have 0 slots left.
            return PaymentScreenResult(
                paymentMethods = paymentMethods,
                bankAccounts = bankAccounts,
                transferTypes = transferTypes,
                userInfo = userInfo,
                cardRemovalSlotsLeft = cardRemovalSlotsLeft,
                payPalRemovalSlotsLeft = payPalRemovalSlotsLeft,
                isAchSupported = achPayment != null,
                isCreditCardSupported = cardPayment != null,
                isPayPalSupported = payPalPayment != null
            )
        }
    }
}
