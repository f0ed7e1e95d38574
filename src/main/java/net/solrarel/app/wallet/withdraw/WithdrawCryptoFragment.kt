/*
 * Runs the crypto withdrawal screen: the user enters an amount and a destination address, and the
 * screen shows the resulting gross amount and fee before a second-factor dialog is opened. The
 * view model's balanceState stream sets up the form: available balance, minimum-amount checks, tag
 * input fields and all listeners. The withdrawData stream returns the computed amounts after each
 * change to the amount field or each percentage tap, and this fragment writes the net amount back
 * into the field. The fragment fields selectionStart, amountFocused, percentageAmountPending and
 * tagQueries carry state between the listeners and the two observers. onCreate must hand the
 * payload to the view model before the views start observing.
 */
package net.solrarel.app.wallet.withdraw

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_withdraw_crypto.*
import m.a.c.o.b
import net.solrarel.app.R
import net.solrarel.app.amount.AmountErrorHelper
import net.solrarel.app.amount.AmountValidator
import net.solrarel.app.navigation.Navigator
import net.solrarel.app.wallet.withdraw.twofa.WithdrawCrypto2FaDialog
import net.solrarel.app.wallet.withdraw.twofa.WithdrawCrypto2FaPayload
import net.solrarel.app.widgets.layout.input.action.InputActionPayload
import net.solrarel.app.widgets.layout.input.action.InputActionPercentage
import net.solrarel.app.widgets.layout.input.action.InputActionPercentageButtons
import net.solrarel.app.widgets.layout.input.amount.EditTextAmount
import net.solrarel.app.widgets.layout.input.amount.InputAmount
import net.solrarel.common.extensions.close
import net.solrarel.common.extensions.observeValue
import net.solrarel.common.extensions.putArgument
import app.input.AmountFormatter
import net.solrarel.app.withdrawal.crypto.WithdrawCryptoPayload
import net.solrarel.common.ui.base.ToolbarHelper
import net.solrarel.common.widgets.input.InputField

/**
 * Fragment that links the withdrawal form views to WithdrawCryptoViewModel and passes the entered
 * values to the 2FA dialog.
 */
class WithdrawCryptoFragment : ToolbarHelper() {

    companion object {
        /**
         * Stores the payload under the "payload" key, which onCreate reads back.
         */
        fun newInstance(payload: WithdrawCryptoPayload): WithdrawCryptoFragment {
            val result = WithdrawCryptoFragment()
            result.putArgument("payload", payload)
            return result
        }
    }

    private lateinit var viewModel: WithdrawCryptoViewModel

    /**
     * Passed to the 2FA dialog. POP_BACK_STACK_INCLUSIVE removes the "wallet_screen" entry itself
     * as well as everything above it.
     */
    private val withdrawSuccessAction: () -> Unit = {
        parentFragmentManager.popBackStack("wallet_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
    /**
     * Cursor position in the amount field, saved before the view model recalculates and restored
     * after the field is rewritten.
     */
    private var selectionStart = 0
    private var amountFocused = false
    /**
     * Set by a percentage tap so the next withdrawData result may overwrite the amount field even
     * while it has focus. Cleared after every result.
     */
    private var percentageAmountPending = false
    /**
     * Query keys of the tag fields that have been built. collectTagValues uses them to find each
     * field by its view tag.
     */
    private var tagQueries: List<String> = listOf()

    /**
     * Request code 100 must match the check in onActivityResult, or the scanned address is
     * ignored.
     */
    private val qrScanClickListener = View.OnClickListener {
        Navigator.startQrScanner(
            requireContext(),
            this@WithdrawCryptoFragment,
            100
        )
    }

    /**
     * Reads the amount, address and tag values at the moment of the click, so the dialog gets what
     * is on screen then, not what was there when the listener was attached.
     */
    private val submitClickListener = View.OnClickListener {
        loadingState.loading = true

        val dialog = WithdrawCrypto2FaDialog.newInstance(
            WithdrawCrypto2FaPayload(
                readAmount(),
                viewModel.currency,
                readAddress(),
                collectTagValues()
            )
        )
        dialog.setWithdrawSuccessAction(withdrawSuccessAction)
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Resets the cursor to 0 and passes updateInputField = true, unlike typed edits. The field is
     * then filled only when withdrawData returns the recalculated net amount.
     */
    private val percentageClickListener: (InputActionPayload) -> Unit = { payload ->
        selectionStart = 0
        percentageAmountPending = true
        viewModel.updateAmount(payload.amount, updateInputField = true)
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSwipeRefresh()

        // Trailing zeroes are hidden while the field has focus so they do not get in the way of
        // typing, and shown again when focus leaves.
        lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput).setOnFocusChangeListener { isFocused ->
            amountFocused = isFocused
            lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput)
                .setEnableTrailingZeroes(!isFocused)
        }

        // Each emitted value builds a new RenderWithdrawState with that value.
        viewModel.balanceState.observeValue(viewLifecycleOwner) { lce ->
            RenderWithdrawState(lce)
        }

        // Each emitted value builds a new WithdrawDataObserver with that value.
        viewModel.withdrawData.observeValue(viewLifecycleOwner) { lce ->
            WithdrawDataObserver(lce)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        timber.log.Timber.d("[app] wallet onActivityResult requestCode:%s resultCode:%s data:%s", requestCode, resultCode, data)

        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Reads the scanned text from the result extra, then extractAddress removes any
            // scheme-style prefix before the text goes into the address field.
            val address = data?.getParcelableExtra<h.b.a.c.l.g.a>("intent_value_barcode")?.b_3
            timber.log.Timber.d("[app] wallet onActivityResult address:%s", address)
            val extractedAddress = extractAddress(address)
            lQrcodeAddress.editText.setText(extractedAddress)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before the payload is read, because setPayload is called on it
        // at the end of this method.
        viewModel = ViewModelProvider(this, viewModelFactory)[WithdrawCryptoViewModel::class.java]

        // Reads the payload argument according to the payload's type
        val payload: WithdrawCryptoPayload? = arguments?.let { args ->
            val payloadClass: KClass<*> = WithdrawCryptoPayload::class
            // The first branch that matches the payload's declared class picks the Bundle getter.
            // A class that matches no branch throws UnsupportedOperationException.
            when {
                payloadClass.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>("payload") as WithdrawCryptoPayload
                payloadClass.isSubclassOf(Serializable::class) ->
                    args.getSerializable("payload") as WithdrawCryptoPayload
                payloadClass == String::class -> args.getString("payload") as WithdrawCryptoPayload
                payloadClass == CharSequence::class -> args.getCharSequence("payload") as WithdrawCryptoPayload
                payloadClass == Int::class -> args.getInt("payload") as WithdrawCryptoPayload
                payloadClass == Boolean::class -> args.getBoolean("payload") as WithdrawCryptoPayload
                payloadClass == Float::class -> args.getFloat("payload") as WithdrawCryptoPayload
                payloadClass == Long::class -> args.getLong("payload") as WithdrawCryptoPayload
                payloadClass == Double::class -> args.getDouble("payload") as WithdrawCryptoPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // Requires arguments set through newInstance. Without arguments, payload is null and the
        // !! throws.
        viewModel.setPayload(payload!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view returned here is the inflated layout's root, which the synthetic view
        // references used in this class depend on.
        inflateLayout(inflater, R.layout.fragment_withdraw_crypto)
        return contentView.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun cancelWithdrawal() {
        // Passes cancellation straight to the view model.
        viewModel.cancel()
    }

    private fun showAvailableBalance(
        available: BigDecimal,
        decimals: Int,
        currencyCode: String,
        lInputAmountPercentage: InputActionPercentage
    ) {
        timber.log.Timber.d("[app] wallet withdraw available:$available availableScaled:${available.b(decimals)}")

        val availableFormatted = AmountFormatter.format(
            available,
            currencyCode,
            decimals,
            withSeparator = true,
            withCurrency = true,
            withSign = true
        )

        val infoText = requireContext().getString(R.string.wallet_available_balance, availableFormatted)
        // Clears the amount field to zero each time the balance state is shown, before the new
        // limits are applied.
        lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput).setAmount(
            BigDecimal.ZERO
        )
        // Rounds down, so the limit never exceeds the real balance. For example, 1.23456 with 2
        // decimals becomes 1.23, not 1.24.
        val availableRounded = available.setScale(decimals, RoundingMode.DOWN)
        lInputAmountPercentage.setAvailableAmount(availableRounded, decimals, currencyCode)
        lInputAmountPercentage.setMaxDecimalInput(decimals)
        // The refresh comes after the available amount and the decimal limit are set, so it uses
        // the new values.
        lInputAmountPercentage.refresh()
        lInputAmountPercentage.setInputInfo(infoText)
    }

    private fun setupSwipeRefresh() {
        lSwipeRefresh.setOnRefreshListener { viewModel.refresh() }
        // The submit button starts disabled. It is enabled only when withdrawData results arrive,
        // through the loading callback and updateSubmitButton.
        bAction.isEnabled = false
    }

    // Shrinks the text until it fits the given width; restores the original size when that fits
    private fun fitTextSize(textView: TextView, width: Int, originalTextSize: Float) {
        // Measures with its own Paint set to the view's typeface, so the checks do not change the
        // TextView until the final setTextSize.
        val paint = Paint()
        val bounds = Rect()
        paint.typeface = textView.typeface

        var textSize = textView.textSize
        paint.textSize = textSize
        var text: String = textView.text.toString()
        paint.getTextBounds(text, 0, text.length, bounds)

        // Lowers the size by 1px at a time until the measured text width is no more than the
        // target width.
        if (bounds.width() > width) {
            while (bounds.width() > width) {
                textSize -= 1f
                paint.textSize = textSize
                paint.getTextBounds(text, 0, text.length, bounds)
            }
        }

        paint.textSize = originalTextSize
        paint.getTextBounds(text, 0, text.length, bounds)
        // Uses the original size whenever the text fits at that size, so a shorter address grows
        // back after an earlier shrink. Otherwise it keeps the reduced size.
        if (bounds.width() < width) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize)
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    private fun updateSubmitButton(address: String?, isAmountBelowMinimum: Boolean) {
        // Enabled only when an address has been entered and the amount is not below the minimum. A
        // null or empty address keeps the button disabled.
        bAction.isEnabled = (!address.isNullOrEmpty() && !isAmountBelowMinimum)
    }

    private fun readAddress(): String = lQrcodeAddress.text

    private fun readAmount(): BigDecimal = lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput).amount

    /**
     * Maps each tag query to the text of the field whose view tag equals that query. Queries with
     * no matching view are skipped, and a repeated query keeps one entry.
     */
    private fun collectTagValues(): HashMap<String, String> =
        HashMap<String, String>().apply {
            tagQueries.forEach { query ->
                view?.findViewWithTag<InputField>(query)?.let { tagInputField ->
                    put(query, tagInputField.text)
                }
            }
        }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.withdraw))
        setNavigationIcon(requireContext(), R.drawable.ic_close)
        setNavigationClickListener { close() }
        applyToolbar()
    }

    // Drops everything up to and including the first ':' of a scanned address
    private fun extractAddress(address: String?): String? {
        // Cuts at the first ':'. "coin:abc" gives "abc". With no ':', indexOf returns -1, so start
        // + 1 is 0 and the whole text is kept. A null address returns null.
        val index = address?.indexOf(":")
        val start = index ?: 0
        return address?.substring(start + 1, address.length)
    }

    inner class WithdrawDataObserver(lce: m.a.c.v.e.a<WithdrawCryptoData>) : m.a.c.v.e.c<WithdrawCryptoData>() {
        init {
            e(lce)
        }

        /**
         * Shows the refresh spinner while loading and keeps the submit button disabled until
         * loading ends.
         */
        override fun d(isLoading: Boolean) {
            lSwipeRefresh.isRefreshing = isLoading
            bAction.isEnabled = !isLoading
        }

        override fun a(data: WithdrawCryptoData) {
            val currency = data.currency
            val currencies = data.currencies
            val withdrawalAmount = data.withdrawalAmount
            val netAmount = BigDecimal(withdrawalAmount.netAmount)
            // Rounds half-even to the withdrawal decimals before the sign check. With 2 decimals,
            // 0.004 and 0.005 both become 0.00, so the zero branch is taken, while 0.015 becomes
            // 0.02.
            val netAmountRounded = netAmount.setScale(currency.withdrawalDecimals, RoundingMode.HALF_EVEN)
            if (netAmountRounded > BigDecimal.ZERO) {
                val currencyCode = currency.code
                val decimals = currency.decimals

                lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput).setEnableTrailingZeroes(!amountFocused)
                // While the user is typing, the view model's net amount is not written back, so it
                // cannot overwrite what is being typed, unless a percentage was just picked.
                if (!amountFocused || percentageAmountPending) {
                    lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput).setAmountWithoutNotifying(
                        withdrawalAmount.netAmount
                    )
                }
                // Limits the saved cursor to the new text length. A saved position of 5 in the
                // text "1.2" becomes 3, which keeps setSelection within range.
                val editableCount = selectionStart.coerceAtMost(
                    lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput)
                        .findViewById<EditTextAmount>(R.id.etAmount).length()
                )
                lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput)
                    .findViewById<EditTextAmount>(R.id.etAmount).setSelection(editableCount)

                // The gross amount is formatted with the currency's general decimals, not its
                // withdrawal decimals.
                val amountValue = BigDecimal(withdrawalAmount.grossAmount)
                tvAmount.text = AmountFormatter.format(
                    amountValue,
                    currencyCode,
                    decimals,
                    withSeparator = true,
                    withCurrency = true
                )

                val feeAmountValue = BigDecimal(withdrawalAmount.feeAmount)
                val feeCurrencyCode = withdrawalAmount.feeCurrency
                // Matches the fee currency without regard to case. If it is not in the currency
                // list, the withdrawal currency's decimals are used.
                val feeDecimals = currencies.firstOrNull { it.code.equals(feeCurrencyCode, true) }?.decimals
                    ?: decimals

                tvFee.text = AmountFormatter.format(
                    feeAmountValue,
                    feeCurrencyCode,
                    feeDecimals,
                    withSeparator = true,
                    withCurrency = true
                )
            } else {
                // When the rounded net amount is zero or less, both labels show zero in the
                // withdrawal currency and the input field is left as it is.
                tvAmount.text = AmountFormatter.format(
                    BigDecimal.ZERO,
                    currency.code,
                    currency.decimals,
                    withSeparator = true,
                    withCurrency = true
                )

                tvFee.text = AmountFormatter.format(
                    BigDecimal.ZERO,
                    currency.code,
                    currency.decimals,
                    withSeparator = true,
                    withCurrency = true
                )
            }

            // Cleared in both branches so that only the result right after a percentage tap can
            // override a focused field.
            percentageAmountPending = false

            // A missing minimum counts as zero. The check uses the amount currently in the field,
            // not the net amount returned by the view model.
            val minWithdrawalAmount = currency.minWithdrawalAmount ?: BigDecimal.ZERO
            val isAmountBelowMinimum = AmountValidator.isBelowMinimum(
                lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput).amount,
                minWithdrawalAmount
            )
            updateSubmitButton(readAddress(), isAmountBelowMinimum)
        }

        override fun c(error: m.a.c.v.b.c) {}
    }

    inner class RenderWithdrawState(lce: m.a.c.v.e.a<WithdrawCryptoState>) : m.a.c.v.e.c<WithdrawCryptoState>() {
        init {
            e(lce)
        }

        override fun d(isLoading: Boolean) {
            lSwipeRefresh.isRefreshing = isLoading
        }

        override fun a(data: WithdrawCryptoState) {
            val currency = data.currency
            val accounts = data.account
            // Matches the balance by exact currency code. With no account or no matching balance,
            // the available amount is zero.
            val balance = accounts?.balances?.firstOrNull {
                it.code == currency.code
            }
            val available = balance?.available ?: BigDecimal.ZERO
            val decimals = currency.withdrawalDecimals
            val minWithdrawalAmount = currency.minWithdrawalAmount ?: BigDecimal.ZERO
            // If even the whole available balance is below the minimum, the amount field and
            // percentage buttons are disabled, so no valid amount can be entered.
            val isAmountBelowMinimum = AmountValidator.isBelowMinimum(available, minWithdrawalAmount)
            lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput)
                .setInputEnabled(!isAmountBelowMinimum)
            lInputAmountPercentage.findViewById<InputActionPercentageButtons>(R.id.lButtons)
                .setButtonsEnabled(!isAmountBelowMinimum)

            lQrcodeAddress.title = getString(R.string.wallet_withdrawal_address, currency.code)
            lQrcodeAddress.ivIcon.setOnClickListener(qrScanClickListener)

            bAction.setOnClickListener(submitClickListener)

            // Turning off direct updates sends percentage taps through percentageClickListener and
            // the view model, and the field is filled later by WithdrawDataObserver.
            lInputAmountPercentage.setEnableDirectlyUpdatingInputField(false)
            lInputAmountPercentage.setOnPercentageClickWithPayload(percentageClickListener)
            lInputAmountPercentage.findViewById<InputActionPercentageButtons>(R.id.lButtons).resetSelection()

            // Saves the cursor before asking for a recalculation. The false flag leaves the typed
            // text to the amountFocused check in WithdrawDataObserver.
            lInputAmountPercentage.setOnAmountChangeListener { amount ->
                timber.log.Timber.d("[app] wallet withdraw refreshData:$amount")

                lInputAmountPercentage?.let { _ ->
                    selectionStart = lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput)
                        .findViewById<EditTextAmount>(R.id.etAmount).selectionStart
                    viewModel.updateAmount(amount, false)
                }
            }

            // Each edit to the address re-checks whether the submit button should be enabled, then
            // fits the address text to the width of lQrcodeWidthView, with the normal text size as
            // the upper limit.
            lQrcodeAddress.setOnTextChangeListener {
                val isAmountBelowMinimum2 = AmountValidator.isBelowMinimum(
                    lInputAmountPercentage.findViewById<InputAmount>(R.id.lInput).amount,
                    minWithdrawalAmount
                )
                updateSubmitButton(it, isAmountBelowMinimum2)

                val normalTextSize = resources.getDimension(R.dimen.text_size_normal)
                fitTextSize(
                    lQrcodeAddress.editText,
                    lQrcodeWidthView.width,
                    normalTextSize
                )
            }

            AmountErrorHelper.showError(
                tvError,
                available,
                decimals,
                currency.code,
                isAmountBelowMinimum
            )
            showAvailableBalance(
                available,
                decimals,
                currency.code,
                lInputAmountPercentage
            )

            // Clears the address and rebuilds the tag fields each time the state is shown, so
            // fields from an earlier state are not kept.
            lQrcodeAddress.setText("")
            lTagsContainer.removeAllViews()
            currency.tags?.forEach { tag ->
                val tagView = InputField(requireContext()).apply {
                    title = tag.name
                    hint = String.format(getString(R.string.wallet_placeholder_general_tag), tag.name)
                    // The view tag is the query string, which is the key collectTagValues uses to
                    // find this field again.
                    this.tag = tag.query
                }
                // Appends without clearing, so tagQueries grows by one entry for each tag every
                // time this state is shown.
                tagQueries = tagQueries.plus(tag.query)
                lTagsContainer.addView(
                    tagView,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            }

            tvDisclaimer.text = currency.withdrawalDisclaimer
        }

        override fun c(error: m.a.c.v.b.c) {
            // Shows the error only while the fragment has a view, because the Snackbar needs a
            // view to attach to.
            view?.let { view ->
                Snackbar.make(
                    view,
                    getString(R.string.oops_something_went_wrong),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }
}
