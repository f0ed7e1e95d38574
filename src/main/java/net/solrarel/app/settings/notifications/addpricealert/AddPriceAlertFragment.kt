/*
 * Screen for creating a price alert. Keypad presses and the add button are forwarded to
 * AddPriceAlertViewModel, which holds the typed input. The trading pair payload travels in the
 * fragment arguments: newInstance stores it and onCreate hands it to the view model before any
 * view exists. Loading starts in onLocked. Each state emission is drawn by a new
 * AddPriceAlertObserver. One-off events appear as bottom sheets, and a successful add posts the
 * new notification settings to the activity-scoped RefreshCommonViewModel before leaving the
 * screen.
 */
package net.solrarel.app.settings.notifications.addpricealert

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.AddPriceAlertBinding
import app.error.UseCaseError
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument

class AddPriceAlertFragment : HiltAddPriceAlertFragment() {

    private lateinit var binding: AddPriceAlertBinding
    /**
     * Activity-scoped, so the settings posted after a successful add reach other fragments of the
     * same activity.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private val viewModel: AddPriceAlertViewModel by viewModels()

    /**
     * Every keypad callback only delegates to the view model, which owns the input text.
     */
    private val keyboardListener: KeyboardNumeric.KeyboardListener = object : KeyboardNumeric.KeyboardListener {
        override fun onDigitEntered(number: String) {
            viewModel.onAppendDigit(number)
        }

        // The decimal separator goes through the same append path as digits, so the view model
        // sees it as one more character.
        override fun onDecimalEntered(number: String) {
            viewModel.onAppendDigit(number)
        }

        override fun onBackspace() {
            viewModel.onDeleteDigit()
        }

        // A long press on backspace clears the whole input instead of deleting one character.
        override fun onBackspaceLongPress(): Boolean {
            viewModel.resetInput()
            return true
        }
    }

    companion object {
        private const val PAYLOAD = "payload"
        /**
         * onCreate reads the payload back under the same PAYLOAD key.
         */
        fun newInstance(payload: AddPriceAlertPayload): AddPriceAlertFragment {
            val fragment = AddPriceAlertFragment()
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }

    /**
     * Left empty because refresh is turned off in onViewCreated.
     */
    override fun onRefresh() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getArgument<AddPriceAlertPayload>(PAYLOAD))?.let {
            viewModel.setTradingPair(it)
        }
    }

    // Reads a typed value from the fragment arguments, or null when the key is absent.
    @Suppress("DEPRECATION")
    private inline fun <reified T : Any> getArgument(key: String): T? {
        val arguments = arguments
        // The containsKey check matters for primitives: without it a missing Int or Boolean key
        // would come back as 0 or false instead of null.
        if (arguments == null || !arguments.containsKey(key)) return null
        val bundle = this.arguments ?: return null
        // Dispatch on the reified class; with a reified T each `as T` is a checked cast, so a
        // stored value of another type throws ClassCastException.
        return when (T::class) {
            String::class -> bundle.getString(key) as T
            CharSequence::class -> bundle.getCharSequence(key) as T
            Int::class -> bundle.getInt(key) as T
            Boolean::class -> bundle.getBoolean(key) as T
            Float::class -> bundle.getFloat(key) as T
            Long::class -> bundle.getLong(key) as T
            Double::class -> bundle.getDouble(key) as T
            else -> when {
                T::class.isSubclassOf(Parcelable::class) -> {
                    // API 33 and above use the class-typed overload; older versions fall back to
                    // the deprecated untyped getter, which is why DEPRECATION is suppressed.
                    val value = if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getParcelable(key, Parcelable::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>(key)
                    }
                    value as T
                }

                T::class.isSubclassOf(Serializable::class) -> {
                    val value = if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getSerializable(key, Serializable::class.java)
                    } else {
                        bundle.getSerializable(key)
                    }
                    value as T
                }

                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view must be created first because the binding is inflated into its container
        // and attached there.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = AddPriceAlertBinding.inflate(
            layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true
        )
        // The base root is returned, not binding.root, since the screen layout lives inside the
        // base container.
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh observer is built per non-null state and renders in its init; null states are
        // ignored.
        viewModel.state.observe(viewLifecycleOwner) {
            it?.let { lce -> AddPriceAlertObserver(lce) }
        }
        viewModel.event.observe(viewLifecycleOwner) {
            showEvent(it)
        }

        disableRefresh()
        setupToolbar(requireContext())
        setNavigationAction { popBackStack() }

        binding.lKeyboardNumeric.setListener(keyboardListener)
        binding.bAddAlert.setOnClickListener(::onAddAlertClicked)

        binding.tvSubtitle.contentDescription = "alert_message_label"
        binding.tvCounter.contentDescription = "asset_name_label"
        binding.tvPrice.contentDescription = "price_input"
        binding.tvCurrentPrice.contentDescription = "current_price_label"
        binding.bAddAlert.contentDescription = "set_alert_button"
    }

    override fun onLocked() {
        // Loading is triggered here rather than in onViewCreated.
        viewModel.loadPriceAlertData()
    }

    private fun onAddAlertClicked(view: View) {
        viewModel.submitPriceAlert()
    }

    /**
     * A success sheet cannot be dismissed without its action, so the settings post and back
     * navigation always run together. An error sheet is cancelable and only closes itself. Other
     * events are ignored.
     */
    private fun showEvent(event: AddPriceAlertEvent) {
        when (event) {
            is PriceAlertAdded -> {
                PayloadBottomSheetDialog.newInstance(
                    BottomSheetDialogPayload(
                        type = MessageType.SUCCESS,
                        title = event.title,
                        subtitle = event.message,
                        icon = R.drawable.ic_success,
                        actionButtonText = getString(R.string.dialog_done_action),
                        isCancelable = false,
                    )
                ).apply {
                    setOnActionListener {
                        refreshCommonViewModel.postPriceAlertsChange(event.pushNotificationSettings)
                        // Qualified so the pop targets this fragment and not the dialog that is
                        // the apply receiver.
                        this@AddPriceAlertFragment.popBackStack()
                    }
                }.show(parentFragmentManager, "bottom_sheet_dialog")
            }

            is ErrorMessage -> {
                PayloadBottomSheetDialog.newInstance(
                    BottomSheetDialogPayload(
                        type = MessageType.ERROR,
                        title = event.title,
                        subtitle = event.message,
                        icon = R.drawable.ic_error,
                        actionButtonText = getString(R.string.dialog_done_action),
                        isCancelable = true
                    )
                ).show(parentFragmentManager, "bottom_sheet_dialog")
            }

            else -> {}
        }
    }

    /**
     * Inner so it can reach the binding and the fragment's toolbar and refresh helpers.
     */
    inner class AddPriceAlertObserver(lce: LceState<AddPriceAlertState>) :
        LceRenderer<AddPriceAlertState>() {

        init {
            render(lce)
        }

        override fun showContent(data: AddPriceAlertState) {
            data.let { addPriceAlertState ->
                binding.apply {
                    bindData(addPriceAlertState)
                }
            }
        }

        override fun showError(error: UseCaseError) {
            requireView().makeSnackbar(error.description, -1)
        }

        override fun showLoading(flag: Boolean) {
            // Loading is shown through the base refresh indicator.
            this@AddPriceAlertFragment.setRefreshing(flag)
        }

        private fun AddPriceAlertBinding.bindData(data: AddPriceAlertState) {
            setToolbarTitle(data.title)
            setToolbarTitleDescription(data.title)
            tvSubtitle.text = data.subtitle
            tvCounter.text = data.counter
            tvPrice.text = data.currentPrice
            tvCurrentPrice.text = data.price
            // The state decides whether the current input may be submitted.
            bAddAlert.isEnabled = data.enableCta
            with(requireContext()) {
                // priceColorResId is a color resource resolved against the current context.
                tvPrice.setTextColor(ContextCompat.getColor(this, data.priceColorResId))
            }
        }
    }
}
