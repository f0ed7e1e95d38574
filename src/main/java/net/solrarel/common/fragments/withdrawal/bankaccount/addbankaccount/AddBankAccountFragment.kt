/*
 * Builds the screen for adding a bank account and sends the typed values to
 * AddBankAccountViewModel. onCreate gets the view models and passes the argument payload to the
 * view model. onViewCreated connects the toolbar, the listeners and the observers. Each state
 * emission is wrapped in an LceObserver. That observer rebuilds the form, marks field errors or
 * shows dialogs. One-off events either fill the country dropdown or send a message to the
 * activity-scoped RefreshCommonViewModel and leave the screen. The input fields carry their server
 * key in their view tag. That tag links the form built in onContent, the values read on submit and
 * the errors matched in onError.
 */
package net.solrarel.common.fragments.withdrawal.bankaccount.addbankaccount

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.observeChanges
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import app.util.KeyboardHelper
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.viewmodel.CloseSelectBankAccountViewModel
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.widgets.CommonDialog
import net.solrarel.common.widgets.DismissibleSpinner
import net.solrarel.common.widgets.dropdown.DropdownField
import net.solrarel.app.widgets.dropdown.DropdownItem
import net.solrarel.common.widgets.input.InputField
import net.solrarel.commondomain.model.ErrorMessage
import net.solrarel.commondomain.model.FieldErrors

class AddBankAccountFragment : BaseFragment2() {

    /**
     * Set in onCreate and read by the listeners and observers, so touching it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AddBankAccountViewModel
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel
    /**
     * Tied to the main looper so posted work runs on the UI thread after the current message,
     * which lets onError scroll once the error text is laid out.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The dropdown position is ignored; the view model gets only the chosen item.
     */
    private val onCountrySelectListener: (DropdownItem, Int) -> Unit = { item, _ ->
        viewModel.selectCountry(item)
    }

    /**
     * Gathers the form into a map from each InputField's tag to its current text. Those tags are
     * the field keys set in onContent. If two fields share a key, the later one overwrites the
     * earlier one.
     */
    private val onAddClickListener = View.OnClickListener {
        val data = mutableMapOf<String, String>()
        val container = requireView().findViewById<LinearLayout>(R.id.container)
        val childCount = container.childCount
        // Walks the container children, skipping section titles and info texts, which are plain
        // TextViews.
        for (i in 0..childCount) {
            if (container.getChildAt(i) is InputField) {
                val field = container.getChildAt(i) as InputField
                val key = field.tag as String
                val value = field.text
                data[key] = value
            }
        }

        viewModel.addBankAccount(data)
    }

    /**
     * Wraps one LCE state and sends it to the matching callback at once from init. A new instance
     * is made for every emission.
     */
    inner class LceObserver(lce: LceState<AddBankAccountState>) : LceSubscriber<AddBankAccountState>() {
        init {
            handle(lce)
        }

        override fun onEmpty(isEmpty: Boolean) {
            timber.log.Timber.d("[app] addBankAccount onEmpty $isEmpty")
        }

        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] addBankAccount onError $error")
            // Only FieldErrors and ErrorMessage payloads are handled. Any other payload is logged
            // and nothing else happens.
            when (val payload = error.payload) {
                is FieldErrors -> {
                    val errors = payload.errors
                    val container = requireView().findViewById<LinearLayout>(R.id.container)
                    val childCount = container.childCount
                    var scroll = true
                    // Sets every field's error from the map, so fields missing from the map get
                    // null and lose any earlier error.
                    for (i in 0..childCount) {
                        if (container.getChildAt(i) is InputField) {
                            val field = container.getChildAt(i) as InputField
                            val height = field.height
                            val key = field.tag as String
                            val fo = errors[key]
                            field.setError(fo)
                            // The scroll flag lets only the first field with an error, in
                            // container order, trigger a scroll.
                            if (scroll && fo != null) {
                                scroll = false
                                // Posted so field.top is read after the error text has changed the
                                // layout, rather than before.
                                handler.post {
                                    requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, field.top)
                                }
                            }
                        }
                    }
                }
                is ErrorMessage -> {
                    view?.let { Snackbar.make(it, payload.message, Snackbar.LENGTH_SHORT).show() }
                }
            }
        }

        override fun onLoading(isLoading: Boolean) {
            timber.log.Timber.d("[app] addBankAccount onLoading $isLoading")
            // The loading indicator comes from the base fragment, which shows or hides it to
            // follow the view model.
            showLoading(isLoading)
        }

        override fun onContent(data: AddBankAccountState) {
            timber.log.Timber.d("[app] addBankAccount onContent $data")
            // Rebuilds the whole form from scratch, so any text typed before is replaced by the
            // values in the new state.
            if (data.showContent) {
                val container = requireView().findViewById<LinearLayout>(R.id.container)
                container.removeAllViews()

                // Each section key supplies a title view. Its value is the list of fields placed
                // under that title, in list order.
                val data_ = data.sections
                for (item in data_) {
                    val textView = TextView(ContextThemeWrapper(requireContext(), R.style.AppTextStyle_Info_Subtitle))
                    textView.text = item.key.title
                    textView.tag = item.key.title
                    val dimenPadding = resources.getDimensionPixelSize(R.dimen.padding)
                    textView.setPadding(0, 0, 0, dimenPadding)
                    container.addView(textView)

                    val dimenMargin = resources.getDimensionPixelSize(R.dimen.margin)
                    for (item_ in item.value) {
                        val addBankAccountField = InputField(requireContext())
                        addBankAccountField.setHintColor(R.color.gray_EA)
                        addBankAccountField.setInputBackgroundResource(R.drawable.input_field_neutral)
                        addBankAccountField.setInputTextSize(resources.getDimensionPixelSize(R.dimen.text_size_medium))
                        addBankAccountField.setTitleInput(item_.title)
                        addBankAccountField.setHint(item_.title)
                        addBankAccountField.setTitleInputColor(R.color.primary_text_color)
                        item_.value?.let { addBankAccountField.setText(it) }
                        addBankAccountField.setInputEnabled(!item_.disabled)
                        // The tag holds the field key that onAddClickListener and onError depend
                        // on.
                        addBankAccountField.tag = item_.key
                        addBankAccountField.setError(null)

                        // A field with no info text needs the full bottom margin itself. When info
                        // text follows, the info view carries the spacing instead.
                        val nextViewNeeded = item_.infoBefore == null && item_.infoAfter == null

                        val params = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        // For example, with a margin of 16px a bare field gets a 16px bottom
                        // margin. A field with info gets 0, and its info view then gets 8px on top
                        // and 16px below.
                        params.bottomMargin = if (nextViewNeeded) dimenMargin else 0
                        container.addView(addBankAccountField, params)

                        item_.infoBefore?.let {
                            val infoView = TextView(ContextThemeWrapper(requireContext(), R.style.AppTextStyle_Info_Subtitle))
                            infoView.text = it

                            val infoParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            infoParams.bottomMargin = dimenMargin
                            infoParams.topMargin = dimenMargin / 2
                            container.addView(infoView, infoParams)
                        }

                        item_.infoAfter?.let {
                            val infoView = TextView(ContextThemeWrapper(requireContext(), R.style.AppTextStyle_Info_Subtitle))
                            infoView.text = it

                            val infoParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            infoParams.bottomMargin = dimenMargin
                            infoParams.topMargin = dimenMargin / 2
                            container.addView(infoView, infoParams)
                        }
                    }
                }
            }

            // Checked apart from showContent, so one state can both draw the form and show the
            // error dialog.
            if (data.showError) {
                val dialog = CommonDialog.create(
                    requireContext(),
                    title = getString(R.string.error_general_title),
                    message = data.errorMessage,
                    iconResource = R.drawable.ic_error
                )
                dialog.setListener(
                    object : CommonDialog.CommonDialogListener {
                        // Confirming the error dialog leaves this screen.
                        override fun onPositiveClick() {
                            popBackStack()
                        }

                        override fun onNegativeClick() {}
                    }
                )
                dialog.show(parentFragmentManager)
            }
        }
    }

    private fun renderEvent(event: AddBankAccountEvent) {
        timber.log.Timber.d("[app] addBankAccount renderEvent $event")
        when (event) {
            is ShowMessageEvent -> {
                // The message goes to the activity-scoped view model so it outlives this fragment,
                // which is popped straight after.
                refreshCommonViewModel.showMessage(event.message)
                hideKeyboardAndGoBack()
            }
            is SetBankCountriesEvent -> {
                val bankCountry = requireView().findViewById<DropdownField>(R.id.lBankCountry)
                // The data is set before the selection, so the position points into the new
                // country list.
                bankCountry.setData(event.countries)
                requireView().findViewById<DropdownField>(R.id.lBankCountry).setSelectedPosition(event.selectedPosition)
            }
        }
    }

    private fun setupToolbar() {
        val title = getString(R.string.bank_account_add_action)
        setToolbarTitle(title)

        val context = requireContext()
        setNavigationIcon(context, R.drawable.ic_back)
        // Toolbar navigation is wired here, which is why onNavigationBackPressed does nothing.
        setNavigationAction { hideKeyboardAndGoBack() }
        showToolbar()
    }

    private fun bindListeners() {
        requireView().findViewById<Button>(R.id.bAddBankAccount).setOnClickListener(onAddClickListener)
        requireView().findViewById<DropdownField>(R.id.lBankCountry).setOnItemSelectedListener(onCountrySelectListener)
    }

    private fun hideKeyboardAndGoBack() {
        KeyboardHelper.hideKeyboard(requireActivity())
        popBackStack()
    }

    override fun onBackPressed() {
        // The system back press is handed to the view model, whose result is returned as is.
        return viewModel.onBackPressed()
    }

    override fun onNavigationBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, while the two view models below are scoped to the activity and
        // shared with other screens.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AddBankAccountViewModel::class.java)
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get<RefreshCommonViewModel>(RefreshCommonViewModel::class.java)
        ViewModelProvider(requireActivity(), viewModelFactory).get<CloseSelectBankAccountViewModel>(CloseSelectBankAccountViewModel::class.java)

        // Reads the payload argument with the bundle getter that matches its type
        val payload_: AddBankAccountPayload? = arguments?.let { args ->
            val payloadClass: KClass<*> = AddBankAccountPayload::class
            // payloadClass is always AddBankAccountPayload, so the same branch is taken on every
            // call. Parcelable is tested before Serializable, so a type that is both is read as
            // Parcelable.
            when {
                payloadClass.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>(ARG_ADD_BANK_ACCOUNT_PAYLOAD) as AddBankAccountPayload
                payloadClass.isSubclassOf(Serializable::class) ->
                    args.getSerializable(ARG_ADD_BANK_ACCOUNT_PAYLOAD) as AddBankAccountPayload
                payloadClass == String::class ->
                    args.getString(ARG_ADD_BANK_ACCOUNT_PAYLOAD) as AddBankAccountPayload
                payloadClass == CharSequence::class ->
                    args.getCharSequence(ARG_ADD_BANK_ACCOUNT_PAYLOAD) as AddBankAccountPayload
                payloadClass == Int::class ->
                    args.getInt(ARG_ADD_BANK_ACCOUNT_PAYLOAD) as AddBankAccountPayload
                payloadClass == Boolean::class ->
                    args.getBoolean(ARG_ADD_BANK_ACCOUNT_PAYLOAD) as AddBankAccountPayload
                payloadClass == Float::class ->
                    args.getFloat(ARG_ADD_BANK_ACCOUNT_PAYLOAD) as AddBankAccountPayload
                payloadClass == Long::class ->
                    args.getLong(ARG_ADD_BANK_ACCOUNT_PAYLOAD) as AddBankAccountPayload
                payloadClass == Double::class ->
                    args.getDouble(ARG_ADD_BANK_ACCOUNT_PAYLOAD) as AddBankAccountPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // With no arguments bundle the view model is not given a payload.
        payload_?.let {
          viewModel.initWithPayload(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The base class inflates the layout into binding, whose root view is returned.
        inflate(inflater, R.layout.fragment_bank_account_add)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        bindListeners()
        // Both streams are tied to the view lifecycle, so they stop when the view is destroyed and
        // start again with a new view.
        observe(viewModel.getState(), viewLifecycleOwner) { LceObserver(it) }
        observe(viewModel.getEvents(), viewLifecycleOwner) { renderEvent(it) }
        // This one is tied to the fragment lifecycle rather than the view lifecycle.
        observeChanges(baseViewModel.isLocked, this) { isLocked ->
            if (isLocked) {
                val view = requireView()
                val country = view.findViewById<DropdownField>(R.id.lBankCountry)
                // When the lock turns on, onDetachedFromWindow is called directly on the country
                // dropdown's inner spinner.
                val spinner = country.findViewById<DismissibleSpinner>(R.id.sSpinner)
                spinner.onDetachedFromWindow()
            }
        }

        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val ARG_ADD_BANK_ACCOUNT_PAYLOAD = "add_bank_account_payload"

        /**
         * Stores the payload under the key that onCreate reads back.
         */
        fun newInstance(payload: AddBankAccountPayload): AddBankAccountFragment {
            val fragment = AddBankAccountFragment()
            fragment.putArgument(
                ARG_ADD_BANK_ACCOUNT_PAYLOAD,
                payload
            )
            return fragment
        }
    }
}
