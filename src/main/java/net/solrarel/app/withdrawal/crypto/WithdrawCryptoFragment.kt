/*
 * Shows a crypto withdrawal form with an amount input and percentage buttons, a destination
 * address with a QR scanner, an optional address label, per-currency tag fields and a network
 * dropdown. The fragment sends user input to WithdrawCryptoViewModel and redraws from four
 * LiveData streams: screen state, amount state, network state and one-off events. Each emission of
 * the three state streams builds a fresh inner renderer that renders in its init block. One
 * activity-result launcher, registered in onCreate, serves both the address and tag scanners, and
 * handleScanResult routes the result by its extras. The payload argument stored by newInstance
 * must exist before onCreate hands it to the view model.
 */
package net.solrarel.app.withdrawal.crypto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WithdrawCryptoBinding
import app.error.UseCaseError
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.navigation.Navigator
import timber.log.Timber
import app.util.CurrencyFormatter
import app.util.KeyboardHelper
import app.util.ViewVisibility
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.DismissibleSpinner
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.widgets.dropdown.DropdownItem
import net.solrarel.app.widgets.input.InputField
import net.solrarel.app.widgets.layout.input.action.PercentagePayload
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import net.solrarel.app.widgets.dropdown.DropdownField
import net.solrarel.app.widgets.layout.input.action.InputActionPercentage
import net.solrarel.app.widgets.layout.input.action.InputActionPercentageButtons
import net.solrarel.app.widgets.layout.input.amount.InputAmount
import net.solrarel.common.PinUnlockManager
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeChanges
import net.solrarel.common.extensions.observeLiveData
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.data.model.remote.CurrencyTag

@AndroidEntryPoint
class WithdrawCryptoFragment : HiltWithdrawCryptoFragment() {

    @Inject
    lateinit var rootNavigationController: NavigationController
    /**
     * Shared by the address scanner (refreshData) and every tag scanner (launchTagScanner). All
     * their results land in handleScanResult, which tells them apart only by the extras in the
     * returned intent.
     */
    private lateinit var activityResult: ActivityResultLauncher<Intent>
    /**
     * Assigned in onCreateView, so any member that touches binding is only usable from then until
     * the view is gone.
     */
    private lateinit var binding: WithdrawCryptoBinding
    /**
     * Mirrors the amount input's focus, as set by the focus listener in onViewCreated.
     * renderAmountState reads it so trailing zeroes stay off while the user is typing.
     */
    private var hasFocus = false
    /**
     * Cursor index in the amount text. The amount change listener saves it before each view model
     * update, and renderAmountState restores it after rewriting the text. A percentage click sets
     * it to 0.
     */
    private var selection = 0
    /**
     * View tags (tag queries) of the tag fields, used by collectTagValues to find them.
     * addTagFields only appends to it, so after several rebuilds it can hold repeats and queries
     * of removed fields. Those lookups return null or rewrite the same key.
     */
    private var tags: List<String> = listOf<String>()
    private val withdrawCryptoViewModel: WithdrawCryptoViewModel by viewModels()

    /**
     * Percentage buttons pass updateCurrencyAmounts = true, while typed amounts (refreshData's
     * listener) pass false. The cursor goes back to the start because the whole text is replaced.
     */
    private val onPercentageClickWithPayload = { payload: PercentagePayload ->
        selection = 0
        withdrawCryptoViewModel.updateAmount(payload.amount, updateCurrencyAmounts = true)
    }

    private val onActionListener = View.OnClickListener { view ->
        onActionClick(view)
    }

    /**
     * Items whose data is not a CryptoNetwork are ignored. The position argument is unused; only
     * the item's data reaches the view model.
     */
    private var onSelectNetworkListener: (DropdownItem, Int) -> Unit = { item, _ ->
        if (item.data is CryptoNetwork) {
            withdrawCryptoViewModel.onNetworkSelected(item.data)
        }
    }

    // region private functions

    private fun updateAvailableBalance(
        available: BigDecimal,
        decimals: Int,
        currency: String,
        lastAmountValue: BigDecimal,
    ) {
        // Formats the balance through CurrencyFormatter into the available-balance string
        // resource, which is then shown as the amount widget's label.
        val balance = String.format(
            requireContext().getString(R.string.wallet_available_balance),
            CurrencyFormatter.formatCurrency(
                available,
                currency,
                decimals,
                true,
                true,
                true
            )
        )
        // The amount is restored before the max is set, and is cleared afterwards when
        // lastAmountValue is zero.
        binding.lInputAmount.binding.lInput.setAmount(lastAmountValue)
        // The max is floored to the currency's decimals so it never exceeds the balance. For
        // example, 1.23456789 with 4 decimals gives 1.2345, not 1.2346.
        binding.lInputAmount.setMaxAmountWithDecimals(
            available.setScale(decimals, RoundingMode.FLOOR),
            decimals,
            currency
        )
        // == on BigDecimal calls equals, which also compares scale. Only a zero with scale 0 takes
        // this branch; 0.00 does not.
        if (lastAmountValue == BigDecimal.ZERO) {
            binding.lInputAmount.resetInput()
        }
        binding.lInputAmount.setMaxDecimalInput(decimals)
        binding.lInputAmount.setInputText(
            text = balance,
            accessibilityId = "available_balance_label"
        )
    }

    /**
     * Shrinks the text size 1 px at a time from its current size until the text fits desiredWidth.
     * It then uses maxTextSize instead if the text fits at that size, so text that has become
     * shorter grows back to the maximum.
     */
    private fun fitTextSize(
        textView: TextView,
        desiredWidth: Int,
        maxTextSize: Float
    ) {
        val textPaint = Paint()
        val bounds = Rect()

        textPaint.typeface = textView.typeface
        var textSize = textView.textSize
        textPaint.textSize = textSize
        val text = textView.text.toString()
        textPaint.getTextBounds(text, 0, text.length, bounds)

        if (bounds.width() > desiredWidth) {
            while ((bounds.width() > desiredWidth)) {
                // Sizes are in pixels: textView.textSize is px, and the result is applied with
                // COMPLEX_UNIT_PX.
                textSize += -1f
                textPaint.textSize = textSize
                textPaint.getTextBounds(text, 0, text.length, bounds)
            }
        }

        // This check runs after the shrinking loop, so whenever the text fits at the maximum, the
        // maximum wins even if the loop picked a smaller size.
        textPaint.textSize = maxTextSize
        textPaint.getTextBounds(text, 0, text.length, bounds)
        if (bounds.width() < desiredWidth) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize)
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    /**
     * Rebuilds one InputField per currency tag. Each field's view tag is the tag's query, which is
     * how collectTagValues and handleScanResult find it later.
     */
    private fun addTagFields(currencyTags: List<CurrencyTag>) {
        binding.lTagsContainer.removeAllViews()

        for (tag in currencyTags) {
            val tagField = InputField(requireContext()).apply {
                hideTitle()
                setInputIcon(R.drawable.ic_qrcode)
                setError(null)
                setHint(tag.name)
                // The View tag set here is the key that collectTagValues and handleScanResult
                // match on.
                this.tag = tag.query
                inputAccessId = "destination_tag_input"
                ivIcon.contentDescription = "qr_scanner_tag_button"
                // Each field's QR icon opens the scanner with that tag's query, so the result can
                // be matched back to this field.
                ivIcon.setOnClickListener { v -> launchTagScanner(tag, v) }
            }

            tags = tags + tag.query

            binding.lTagsContainer.addView(
                tagField,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    private fun launchTagScanner(currencyTag: CurrencyTag, view: View) {
        Navigator.launchQrScanner(requireContext(), currencyTag.query, activityResult)
    }

    private val address: String
        get() = binding.lQrcodeAddress.text

    private val addressLabel: String
        get() = binding.lAddressLabel.text

    private val amount: BigDecimal
        get() = binding.lInputAmount.binding.lInput.amount

    /**
     * Builds a map from tag query to field text, looked up through the fragment's view. A query
     * whose field is gone is left out, and with no view the map is empty.
     */
    private fun collectTagValues(): HashMap<String, String?> {
        val itemMap = HashMap<String, String?>()

        tags.forEach { tag ->
            val item = view?.findViewWithTag<InputField>(tag)
            if (item != null) {
                itemMap[tag] = item.text
            }
        }

        return itemMap
    }

    /**
     * Hides the keyboard, then sends the amount, address, label and tag values together to
     * checkTravelRule. The button state is later reset by renderEvent.
     */
    private fun onActionClick(view: View) {
        KeyboardHelper.hideKeyboard(requireActivity())
        withdrawCryptoViewModel.checkTravelRule(
            amount,
            address,
            addressLabel,
            collectTagValues()
        )
    }

    /**
     * Only RESULT_OK is handled. An address extra wins, and the tag fields are searched only when
     * it is absent. The field whose view tag equals the returned tag name receives the returned
     * value.
     */
    private fun handleScanResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val tagValue = data?.getStringExtra("intent_tag_name")
            val tagData = data?.getStringExtra("intent_tag_value")
            val address = data?.getStringExtra("intent_value_address")

            if (address != null) {
                // A scanned address may carry a prefix up to a colon, for example "scheme:value".
                // extractAddress keeps only the part after it.
                val validAddress = extractAddress(address)
                binding.lQrcodeAddress.editText.setText(validAddress)
            } else {
                binding.lTagsContainer.children.forEach { item ->
                    if (item is InputField) {
                        val tag = item.tag
                        if (tag == tagValue) {
                            item.editText.setText(tagData)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every result event stops the refresh indicator and re-enables the action button.
     * ShowLoadingEvent ties both to its flag, so the button is disabled while loading.
     */
    private fun renderEvent(event: WithdrawCryptoEvent) {
        Timber.e("[app] withdrawal2faCrypto renderEvent:$event")
        when (event) {
            is ErrorEvent -> {
                setRefreshing(false)
                binding.bAction.isEnabled = true
                val dialogPayload = BottomSheetDialogPayload(
                    type = MessageType.ERROR,
                    title = getString(R.string.wallet_withdrawal_error),
                    subtitle = event.message,
                    icon = R.drawable.ic_error
                )
                // The error is shown as a bottom sheet with the event's message as the subtitle.
                PayloadBottomSheetDialog.newInstance(dialogPayload)
                    .show(parentFragmentManager, "bottom_sheet_dialog")
            }

            is ShowBeneficiaryInformation -> {
                rootNavigationController.showBeneficiary(event.payload)
                setRefreshing(false)
                binding.bAction.isEnabled = true
            }

            is ShowWithdrawCryptoPreview -> {
                rootNavigationController.showWithdrawalPreview(event.payload)
                setRefreshing(false)
                binding.bAction.isEnabled = true
            }

            is ShowLoadingEvent -> {
                setRefreshing(event.isLoading)
                binding.bAction.isEnabled = !event.isLoading
            }
        }
    }

    private fun setDisclaimer(disclaimer: String?) {
        binding.tvDisclaimer.text = disclaimer
    }

    /**
     * Cuts at the first colon. For "bitcoin:abc", indexOf gives 7 and the result is "abc". With no
     * colon, indexOf gives -1, so substring starts at 0 and the whole string is kept. A null input
     * returns null.
     */
    private fun extractAddress(address: String?): String? {
        val idx = address?.indexOf(":")
        return address?.substring(if (idx == null) 0 else idx + 1, address.length)
    }

    /**
     * Sets the content descriptions used as access ids for the inputs, buttons and labels. It also
     * hides titles, clears errors and attaches the network selection listener.
     */
    private fun setupRefresh() {
        disableRefresh()

        with(binding) {
            lInputAmount.inputAccessibilityId = "amount_input"
            lInputAmount.minusAccessibilityId = "minus_amount_button"
            lInputAmount.plusAccessibilityId = "plus_amount_button"
            lInputAmount.setPercentageAccessibilityIds(
                "predefined_value_button_1",
                "predefined_value_button_2",
                maxAccessibilityId = "predefined_value_button_3"
            )

            bAction.contentDescription = "withdraw_button"
            lQrcodeAddress.inputAccessId = "withdrawal_address_input"
            lQrcodeAddress.ivIcon.contentDescription = "qr_scanner_button"
            tvFee.contentDescription = "fee_label"
            tvTotalAmount.contentDescription = "total_amount_label"
            tvDisclaimer.contentDescription = "disclaimer_info_label"
            tvError.contentDescription = "error_message_label"
            lAddressLabel.inputAccessId = "address_optional_label_input"
            lQrcodeAddress.hideTitle()
            lQrcodeAddress.setError(null)
            lAddressLabel.hideTitle()
            lAddressLabel.setError(null)
            // Selecting a network leads the view model to emit networkState, which ResetObserver
            // turns into rebuilt tag fields and cleared address fields.
            lSelectNetwork.setOnItemSelectedListener(onSelectNetworkListener)
        }
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.withdraw))
        setToolbarTitleDescription(getString(R.string.withdraw))
        setToolbarSecondCircleMenuItem(requireContext())
        // The toolbar's navigation action leaves this screen by popping the back stack.
        setNavigationAction { popBackStack() }
    }

    // endregion

    fun setNetworkItems(items: List<CryptoNetwork>, defaultPosition: Int) {
        // Data is set only the first time. Later state emissions leave the list and the user's
        // selected network as they are.
        if (binding.lSelectNetwork.isDataSet().not()) {
            val networkItems = items.map { DropdownItem(it, true) }.toMutableList()
            binding.lSelectNetwork.setData(networkItems)
            binding.lSelectNetwork.setSelectedPosition(defaultPosition)
            binding.lSelectNetwork.hideError()
        }
    }

    // region override

    override fun onRefresh() {
        // Pull-to-refresh reloads the screen state through the view model, and DataObserver
        // renders the result.
        withdrawCryptoViewModel.loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher must be registered before the fragment reaches STARTED, which is why it is
        // created here rather than when a scanner opens.
        activityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleScanResult(result)
            }
        // Reads the payload argument according to its type
        val payload: WithdrawCryptoPayload? =
            if (arguments?.containsKey(PAYLOAD) == true) {
                arguments?.let { args ->
                    val payloadClass: KClass<*> = WithdrawCryptoPayload::class
                    // payloadClass is always WithdrawCryptoPayload::class, so the outcome depends
                    // only on that type. Parcelable is checked before Serializable, and a type
                    // that is neither throws.
                    when (payloadClass) {
                        String::class -> args.getString(PAYLOAD) as WithdrawCryptoPayload
                        CharSequence::class -> args.getCharSequence(PAYLOAD) as WithdrawCryptoPayload
                        Int::class -> args.getInt(PAYLOAD) as WithdrawCryptoPayload
                        Boolean::class -> args.getBoolean(PAYLOAD) as WithdrawCryptoPayload
                        Float::class -> args.getFloat(PAYLOAD) as WithdrawCryptoPayload
                        Long::class -> args.getLong(PAYLOAD) as WithdrawCryptoPayload
                        Double::class -> args.getDouble(PAYLOAD) as WithdrawCryptoPayload
                        else -> when {
                            WithdrawCryptoPayload::class.isSubclassOf(Parcelable::class) -> {
                                // Android 13 (API 33) added the typed getParcelable and
                                // getSerializable overloads; older versions use the untyped ones.
                                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                                    args.getParcelable(PAYLOAD, Parcelable::class.java)
                                } else {
                                    args.getParcelable<Parcelable>(PAYLOAD)
                                }
                                parcelable as WithdrawCryptoPayload
                            }

                            WithdrawCryptoPayload::class.isSubclassOf(Serializable::class) -> {
                                val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                                    args.getSerializable(PAYLOAD, Serializable::class.java)
                                } else {
                                    args.getSerializable(PAYLOAD)
                                }
                                serializable as WithdrawCryptoPayload
                            }

                            else -> throw UnsupportedOperationException("Not yet implemented")
                        }
                    }
                }
            } else {
                null
            }
        // If the PAYLOAD argument is missing, payload is null and the !! throws here. newInstance
        // is the way to create this fragment with the argument set.
        withdrawCryptoViewModel.initialize(payload!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class is called first so that getBindingBaseRepo() and getBindingBase() are
        // ready before this layout is inflated into the base container.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is true, so the screen's layout becomes a child of the base container. The
        // base root, not binding.root, is returned as the fragment's view.
        binding = WithdrawCryptoBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true
        )

        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()

        // Trailing zeroes are shown only while the input is not focused, so typing is not
        // disturbed by padding zeroes.
        binding.lInputAmount.binding.lInput.onFocusChangeListener = { hasFocus ->
            this.hasFocus = hasFocus
            binding.lInputAmount.binding.lInput.setEnableTrailingZeroes(!hasFocus)
        }

        // The !! throws if the LiveData emits null. When the app becomes locked, the spinner's
        // onDetachedFromWindow is called directly.
        observeChanges(pinUnlockManager.unlockedState, viewLifecycleOwner) { isUnlocked ->
            if (!isUnlocked!!) {
                binding.lSelectNetwork.findViewById<DismissibleSpinner>(R.id.sSpinner)
                    .onDetachedFromWindow()
            }
        }

        // Each emission builds a new renderer instance, so no renderer state carries over between
        // emissions.
        observeLiveData(withdrawCryptoViewModel.state, viewLifecycleOwner) {
            DataObserver(it)
        }
        observeLiveData(withdrawCryptoViewModel.event, viewLifecycleOwner) {
            renderEvent(it)
        }
        observeLiveData(withdrawCryptoViewModel.amountState, viewLifecycleOwner) {
            StateObserver(it)
        }
        observeLiveData(withdrawCryptoViewModel.networkState, viewLifecycleOwner) {
            ResetObserver(it)
        }
    }

    override fun onLocked() {
        // A lock event makes the view model reload the amount.
        withdrawCryptoViewModel.reloadAmount()
    }

    companion object {

        private const val PAYLOAD = "payload"

        /**
         * Stores the payload under PAYLOAD, the key onCreate requires.
         */
        fun newInstance(payload: WithdrawCryptoPayload): WithdrawCryptoFragment {
            val fragment = WithdrawCryptoFragment()
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }

    /**
     * Handles the network state stream. On content it rebuilds the tag fields and disclaimer, and
     * clears both the address and the label.
     */
    inner class ResetObserver(lce: LceState<Any?>) : LceRenderer<Any?>() {
        init {
            render(lce)
        }

        override fun showContent(data: Any?) {
            resetFields(data as WithdrawNetworkState)
        }

        override fun showError(error: UseCaseError) {
            requireView().makeSnackbar(
                getString(R.string.oops_something_went_wrong),
                Snackbar.LENGTH_SHORT
            )
        }

        override fun showLoading(show: Boolean) {
            setRefreshing(show)
        }

        fun resetFields(data: WithdrawNetworkState) {
            addTagFields(data.currencyTags)
            setDisclaimer(data.disclaimer)
            binding.lQrcodeAddress.setText("")
            binding.lAddressLabel.setText("")
        }
    }

    /**
     * Handles the amount state stream. While it is loading only the action button is disabled, and
     * the refresh indicator is not touched.
     */
    inner class StateObserver(lce: LceState<Any?>) : LceRenderer<Any?>() {
        init {
            render(lce)
        }

        override fun showContent(data: Any?) {
            renderAmountState(data as WithdrawAmountState)
        }

        override fun showError(error: UseCaseError) {
            requireView().makeSnackbar(
                getString(R.string.oops_something_went_wrong),
                Snackbar.LENGTH_SHORT
            )
        }

        override fun showLoading(show: Boolean) {
            binding.bAction.isEnabled = !show
        }

        fun renderAmountState(data: WithdrawAmountState) {
            binding.lInputAmount.binding.lInput.run {
                setEnableTrailingZeroes(!hasFocus)
            }

            // The view model's net amount replaces the text, and clearInput then empties it when
            // set.
            binding.lInputAmount.binding.lInput.setAmountWithoutNotifying(data.netAmount)
            if (data.clearInput) {
                binding.lInputAmount.resetInput()
            }
            // AmountWarning.Disabled locks the address, the amount, the percentage buttons and the
            // label together. Any non-null errorType, including Disabled, shows its message in
            // tvError.
            binding.lQrcodeAddress.setInputEnabled(data.errorType !is AmountWarning.Disabled)
            binding.lInputAmount.binding.lInput.setInputEnabled(data.errorType !is AmountWarning.Disabled)
            binding.lInputAmount.binding.lButtons.setButtonsEnabled(data.errorType !is AmountWarning.Disabled)
            binding.lAddressLabel.setInputEnabled(data.errorType !is AmountWarning.Disabled)
            ViewVisibility.setVisible(binding.tvError, data.errorType != null)
            binding.tvError.text = data.errorType?.message
            // The saved cursor is clamped to the new text length. For example, a saved selection
            // of 5 with text "1.2" (length 3) puts the cursor at 3.
            val newSelection =
                selection.coerceAtMost(binding.lInputAmount.binding.lInput.binding.etAmount.length())
            binding.lInputAmount.binding.lInput.binding.etAmount.setSelection(newSelection)
            binding.tvFee.text = data.fee
            binding.tvTotalAmount.text = data.totalAmount
            // This sets the button from the state, even if a ShowLoadingEvent disabled it earlier.
            binding.bAction.isEnabled = data.enableWithdrawal
        }
    }

    /**
     * Handles the main screen state stream. It sets the listeners and fills the balance, tags,
     * disclaimer and network list from the state.
     */
    inner class DataObserver(lce: LceState<Any?>) : LceRenderer<Any?>() {
        init {
            render(lce)
        }

        override fun showContent(data: Any?) {
            refreshData(data as WithdrawCryptoState)
        }

        override fun showError(error: UseCaseError) {
            requireView().makeSnackbar(
                getString(R.string.oops_something_went_wrong),
                Snackbar.LENGTH_SHORT
            )
        }

        override fun showLoading(show: Boolean) {
            setRefreshing(show)
        }

        fun refreshData(data: WithdrawCryptoState) {
            val lastAmountValue = data.lastAmountValue

            binding.lQrcodeAddress.setHint(data.withdrawAddressHint)
            // The address scanner is opened without a tag query, and handleScanResult expects the
            // address extra for it.
            binding.lQrcodeAddress.ivIcon.setOnClickListener {
                Navigator.launchQrScanner(requireContext(), launcher = activityResult)
            }
            binding.bAction.setOnClickListener(onActionListener)
            // With direct updates off, the entered value reaches the screen through the view
            // model's amount state rather than being written to the field straight away.
            binding.lInputAmount.setEnableDirectlyUpdatingInputField(false)
            binding.lInputAmount.setOnPercentageClickWithPayload(onPercentageClickWithPayload)
            if (lastAmountValue == BigDecimal.ZERO) {
                binding.lInputAmount.binding.lButtons.resetSelection()
            }
            // Listeners are replaced on every emission. The cursor is saved before the view model
            // is told, so renderAmountState can restore it.
            binding.lInputAmount.setOnAmountChangeListener { amount, _ ->
                Timber.e("[app] wallet withdraw refreshData:$amount")
                selection = binding.lInputAmount.binding.lInput.binding.etAmount.selectionStart
                withdrawCryptoViewModel.updateAmount(amount, updateCurrencyAmounts = false)
            }
            binding.lQrcodeAddress.setOnTextChangeListener {
                val maxTextSize = resources.getDimension(R.dimen.text_size_normal)
                val textView = binding.lQrcodeAddress.editText
                // vQrcodeWidth's width sets the target width; before layout that width can be 0.
                fitTextSize(textView, binding.vQrcodeWidth.width, maxTextSize)
                withdrawCryptoViewModel.onAddressChanged(it)
            }
            updateAvailableBalance(data.available, data.decimals, data.code, lastAmountValue)
            // The same zero check as in updateAvailableBalance, applied here to also clear the
            // address.
            if (lastAmountValue == BigDecimal.ZERO) {
                binding.lQrcodeAddress.setText("")
            }
            addTagFields(data.currencyTags)
            setDisclaimer(data.disclaimer)
            ViewVisibility.setVisible(binding.lSelectNetwork, data.isMultiNetworkSupport)
            ViewVisibility.setVisible(binding.tvNetworkWarning, data.isMultiNetworkSupport)
            // setNetworkItems ignores this call after the first one.
            setNetworkItems(data.networkItems, data.selectedNetworkPosition)
        }
    }

    // endregion
}

/*
 * The crypto withdrawal screen's names for the widget calls it makes.
 */

/** The access id of the field's text input (its content description). */
internal var InputField.inputAccessId: String
    get() = binding.etValue.contentDescription?.toString().orEmpty()
    set(value) = setInputAccessId(value)

/** The access ids of the amount input and its minus and plus buttons. */
internal var InputActionPercentage.inputAccessibilityId: String
    get() = binding.lInput.binding.etAmount.contentDescription?.toString().orEmpty()
    set(value) = setInputAccessibilityId(value)

/**
 * Reads the minus button's content description, giving "" when none is set.
 */
internal var InputActionPercentage.minusAccessibilityId: String
    get() = binding.lInput.binding.ivMinus.contentDescription?.toString().orEmpty()
    set(value) = setMinusAccessibilityId(value)

/**
 * Reads the plus button's content description, giving "" when none is set.
 */
internal var InputActionPercentage.plusAccessibilityId: String
    get() = binding.lInput.binding.ivPlus.contentDescription?.toString().orEmpty()
    set(value) = setPlusAccessibilityId(value)

/** Three percentage buttons: the first two and the max (100 %) one. */
internal fun InputActionPercentage.setPercentageAccessibilityIds(
    percent25AccessId: String?,
    percent50AccessId: String?,
    maxAccessibilityId: String?,
) = setPercentageAccessibilityIds(
    percent25AccessId = percent25AccessId,
    percent50AccessId = percent50AccessId,
    percent100AccessId = maxAccessibilityId,
)

/**
 * Replaces any earlier percentage listener; only one is kept.
 */
internal fun InputActionPercentage.setOnPercentageClickWithPayload(listener: (PercentagePayload) -> Unit) {
    onPercentageClickWithPayload = listener
}

/** The listener gets the amount and whether it came from a percentage button. */
internal fun InputActionPercentage.setOnAmountChangeListener(listener: (BigDecimal, Boolean) -> Unit) {
    onAmountChangeListener = listener
}

/** Sets the amount shown in the input. */
internal fun InputAmount.setAmount(value: BigDecimal) {
    amount = value
}

/**
 * Turns all percentage buttons on or off together through setAllEnabled.
 */
internal fun InputActionPercentageButtons.setButtonsEnabled(enabled: Boolean) = setAllEnabled(enabled)

/** Clears the selected percentage button. */
internal fun InputActionPercentageButtons.resetSelection() = resetAllButtons()

/**
 * Only stores the position; whether a listener fires depends on DropdownField.
 */
internal fun DropdownField.setSelectedPosition(position: Int) {
    selectedPosition = position
}

/** Opens the QR scanner; the scanned value comes back through launcher. */
internal fun Navigator.Companion.launchQrScanner(
    context: Context,
    transactionId: String? = null,
    launcher: ActivityResultLauncher<Intent>,
) = launchQrScanner(context, transactionId, activityResult = launcher)

/** True while the app is unlocked, false while the PIN lock is shown. */
internal val PinUnlockManager?.unlockedState: LiveData<Boolean>
    get() = requireNotNull(this) { "pinUnlockManager is not injected" }.lockEventActivity.map { locked -> !locked }
