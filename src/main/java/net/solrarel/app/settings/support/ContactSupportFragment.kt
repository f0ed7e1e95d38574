/*
 * Shows a support contact form where the user picks a category and an optional subcategory, writes
 * a description, attaches images and submits. Listeners pass each input to
 * ContactSupportViewModel. Its state LiveData comes back through ContactSupportLceObserver, which
 * rebinds the form, and its events LiveData show a success dialog or an error snackbar. An
 * optional ContactSupportPayload from the arguments is applied in onCreate, before any view
 * exists. Images are added through a disclosure bottom sheet, then the system photo picker, then a
 * copy of each picked item to a local file.
 */
package net.solrarel.app.settings.support

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.SettingsCallbacks
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.databinding.SettingsContactSupportBinding
import app.error.UseCaseError
import app.files.ScreenContext
import app.util.FilePickerHelper
import app.util.ViewVisibility
import timber.log.Timber
import org.joda.time.DateTime
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.DismissibleSpinner
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.widgets.dropdown.DropdownItem
import net.solrarel.common.extensions.observeChanges
import net.solrarel.common.extensions.observeLiveData
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.showSnackbar
import app.providers.FileAuthorityProvider
import net.solrarel.app.onboarding.setSelectedPosition
import net.solrarel.app.onboarding.visibleOrGone
import net.solrarel.app.widgets.create

class ContactSupportFragment : ContactSupportFragmentBase() {

    /**
     * Set in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var binding: SettingsContactSupportBinding

    @Inject
    lateinit var settingsNavigationController: SettingsCallbacks

    @Inject
    lateinit var resourceProvider: ScreenContext

    @Inject
    lateinit var fileAuthorityProvider: FileAuthorityProvider

    /**
     * Stays null until onCreate registers it; the disclosure action uses a safe call, so a launch
     * before that does nothing.
     */
    private var photoPickerActivityResult: ActivityResultLauncher<PickVisualMediaRequest>? = null

    private val viewModel by viewModels<ContactSupportViewModel>()

    /**
     * Created once in onCreate, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private lateinit var attachmentsAdapter: AttachmentAdapter

    /**
     * Bound to the toolbar's phone item in setupToolbar.
     */
    private val onCallSupportListener = View.OnClickListener {
        settingsNavigationController.onLogoutClicked()
    }

    private val onCategorySelectListener =
        { item: DropdownItem, position: Int ->
            Timber.e("[app] contactSupport onSubjectSelectListener position:$position item:$item")
            viewModel.selectCategory(item, position)
        }

    private val onSubCategorySelectListener =
        { item: DropdownItem, position: Int ->
            Timber.e("[app] contactSupport onSubjectSelectListener position:$position item:$item")
            viewModel.selectSubcategory(position)
        }

    /**
     * While a finger is on the description field, the parent is asked not to intercept touches, so
     * a drag scrolls the multi-line text instead of the screen; ACTION_UP hands interception back.
     */
    private val blockMultiEditTextScrolling = View.OnTouchListener { view, event ->
        val id = view.id
        if (id == binding.lDescription.editText.id) {
            view.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the event unconsumed, so the edit text still handles it as usual.
        false
    }

    private var onAttachListener = View.OnClickListener {
        // Set before the picker opens, so leaving the app for the picker is treated as a delayed
        // lock rather than an immediate one.
        getPinUnlockManager().setDelayLockInBackground(true)
        showProminentDisclosure()
    }

    private val onAttachmentRemoveListener = object : AttachmentAdapter.RemoveListener {
        override fun onRemove(item: AttachmentItem) {
            viewModel.removeAttachment(item)
        }
    }

    private var onSubmitListener = View.OnClickListener {
        viewModel.submitSupport()
    }

    /**
     * The picker only opens from the sheet's action button; dismissing the sheet adds nothing.
     */
    private fun showProminentDisclosure() {
        val payload = BottomSheetDialogPayload(
            type = MessageType.GENERIC,
            titleString = getString(R.string.prominent_disclosure_media_dialog_title),
            descriptionString = getString(
                R.string.prominent_disclosure_media_dialog_description
            ),
            actionString = getString(R.string.prominent_disclosure_media_dialog_action),
            cancelString = getString(R.string.prominent_disclosure_media_dialog_cancel),
        )
        val bottomSheet = PayloadBottomSheetDialog.newInstance(payload).apply {
            show(this@ContactSupportFragment.parentFragmentManager, "bottom_sheet_dialog")
        }
        bottomSheet.setOnActionListener {
            // The contract registered in onCreate allows up to five items; this request limits
            // them to images.
            photoPickerActivityResult?.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity result callbacks must be registered while the fragment is being created, which
        // is why this sits in onCreate and not in a click handler.
        photoPickerActivityResult =
            registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
                val authority = fileAuthorityProvider.getAuthority()
                // Each picked URI is copied to a local file and wrapped in an AttachmentItem. If
                // the picker is cancelled, an empty list is passed on.
                viewModel.addAttachments(uris.map {
                    val file = FilePickerHelper.copyUriToFile(
                        it,
                        authority,
                        resourceProvider,
                        requireContext().contentResolver
                    )
                    // The current time as text is the item's first argument, so items picked in
                    // the same instant get the same value.
                    AttachmentItem(DateTime.now().toString(), file)
                })
            }

        attachmentsAdapter =
            AttachmentAdapter(onAttachmentRemoveListener)

        val arguments = arguments
        // A fragment created without newInstance has no payload, and the view model then keeps its
        // defaults.
        if (arguments != null && arguments.containsKey(CONTACT_SUPPORT_PAYLOAD)) {
            // The payload is stored either as a Parcelable or as a Serializable
            val payload: ContactSupportPayload = when {
                // The branch follows the interface ContactSupportPayload implements at runtime; if
                // it implemented both, the Parcelable branch would win. From API 33 the typed
                // getters are used.
                ContactSupportPayload::class.isSubclassOf(Parcelable::class) -> {
                    val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                        arguments.getParcelable(CONTACT_SUPPORT_PAYLOAD, Parcelable::class.java)
                    } else {
                        arguments.getParcelable<Parcelable>(CONTACT_SUPPORT_PAYLOAD)
                    }
                    parcelable as ContactSupportPayload
                }
                ContactSupportPayload::class.isSubclassOf(Serializable::class) -> {
                    val serializable = if (Build.VERSION.SDK_INT >= 33) {
                        arguments.getSerializable(CONTACT_SUPPORT_PAYLOAD, Serializable::class.java)
                    } else {
                        arguments.getSerializable(CONTACT_SUPPORT_PAYLOAD)
                    }
                    serializable as ContactSupportPayload
                }
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
            viewModel.applyPayload(payload)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The form is inflated into the base class's container with attachToRoot = true, and the
        // base root is returned, so the form sits under the shared toolbar.
        binding = SettingsContactSupportBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseToolbarRepoFragmentContainer,
            true
        )
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and listeners are set up before observing, so the first state emission has bound
        // widgets to render into.
        setupToolbar()
        setupViews()
        viewModel.state.observeLiveData(viewLifecycleOwner) {
            ContactSupportLceObserver(it)
        }
        viewModel.events.observeLiveData(viewLifecycleOwner) {
            handleEvent(it)
        }
        // When the lock event fires with true, the category spinner's detach handling is run by
        // hand while the spinner is still attached.
        getPinUnlockManager().lockEventFragment.observeChanges(viewLifecycleOwner) {
            if (it) {
                binding.lCategory
                    .findViewById<DismissibleSpinner>(R.id.sSpinner)
                    .onDetachedFromWindow()
            }
        }
    }

    override fun onDestroyView() {
        // Clears the adapter from the view being destroyed, because the adapter lives on in the
        // fragment after that view is gone.
        binding.rvAttachments.adapter = null
        super.onDestroyView()
    }

    private fun handleEvent(event: SupportEvent) {
        when (event) {
            // SupportIdle.INSTANCE is the signal that a submission finished, so it opens the
            // success dialog; other events are ignored.
            SupportIdle.INSTANCE -> {
                showSuccessDialog()
            }
            is ErrorEvent -> {
                requireView().showSnackbar(event.message, 0)
            }
            else -> {}
        }
    }

    private fun showSuccessDialog() {
        // The dialog cannot be cancelled, so the only way out is its confirm button, which leaves
        // this screen.
        val dialog = FullScreenDialogFragment.create(
            requireContext(),
            title = getString(R.string.contact_support_success_dialog_title),
            message = getString(R.string.contact_support_success_dialog_message),
            messageAutomationTag = "full_screen_message_label",
            description = getString(R.string.contact_support_success_dialog_description),
            confirmText = getString(R.string.close),
            isCancelable = false,
        )
        dialog.setListener(object : FullScreenDialogFragment.ActionListener {
            override fun onConfirm() {
                popBackStack()
            }

            override fun onCancel() {}
        })
        dialog.showDialog(childFragmentManager)
    }

    private fun setupViews() {
        // These fixed strings are lookup tags for the widgets, not spoken text.
        binding.lCategory.binding.sSpinner.contentDescription = "category_dropdown"
        binding.lSubcategory.binding.sSpinner.contentDescription = "subcategory_dropdown"
        binding.lDescription.binding.etValue.contentDescription = "input_field"
        binding.bAttach.contentDescription = "attach_file_button"
        binding.bSubmit.contentDescription = "submit_button"
        binding.lCategory.setOnItemSelectedListener(onCategorySelectListener)
        binding.lSubcategory.setOnItemSelectedListener(onSubCategorySelectListener)
        binding.lDescription.setTextArea(6)
        binding.lDescription.editText.setOnTouchListener(blockMultiEditTextScrolling)
        binding.lDescription.setOnTextChangeListener {
            viewModel.updateDescription(it)
        }
        binding.rvAttachments.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAttachments.adapter = attachmentsAdapter
        binding.bAttach.setOnClickListener(onAttachListener)
        binding.bSubmit.setOnClickListener(onSubmitListener)
    }

    /**
     * The toolbar's second item is a plain tinted icon: it has no badge and no selected state, so
     * only showBadge = false and isSelected = false can be shown.
     */
    private fun setSecondItemIcon(
        context: android.content.Context,
        iconRes: Int,
        colorRes: Int,
        showBadge: Boolean,
        contentDescription: String,
        isSelected: Boolean,
    ) {
        // Fails fast if a caller asks for a badge or selected state that
        // setToolbarSecondCircleMenuItem cannot show.
        check(!showBadge && !isSelected) { "the toolbar item has no badge or selected state" }
        setToolbarSecondCircleMenuItem(context, iconRes, colorRes, accessibilityId = contentDescription)
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.contact_support_title))
        // The title text is also used as the title's description.
        setToolbarTitleDescription(getString(R.string.contact_support_title))
        setNavigationIcon(requireContext())
        setNavigationClickListener { popBackStack() }

        setSecondItemIcon(
            requireContext(),
            R.drawable.ic_phone,
            R.color.blue,
            showBadge = false,
            contentDescription = "phone_icon_image",
            isSelected = false
        )
        setSecondItemClickListener(onCallSupportListener)
    }

    /**
     * A refresh from the base class reloads the categories.
     */
    override fun onRefresh() {
        viewModel.loadCategories()
    }

    /**
     * Asks the view model to retry the categories after a lock.
     */
    override fun onLocked() {
        viewModel.retryCategories()
    }

    /**
     * A new instance is created for each state emission, and its init block renders that state at
     * once.
     */
    inner class ContactSupportLceObserver(lce: LceState<ContactSupportState>) : LceRenderer<Any>() {

        init {
            render(lce)
        }

        override fun showLoading(loading: Boolean) {
            Timber.e("[app] contactSupport onLoading loading:$loading")
            // Loading only drives the refresh indicator. Errors and empty states are only logged
            // and change nothing on screen.
            setRefreshing(loading)
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] contactSupport onError error:$error")
        }

        override fun showContent(data: Any) {
            // The renderer is typed with Any, so content is cast back to ContactSupportState here.
            bindContent(data as ContactSupportState)
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] contactSupport onEmpty empty:$empty")
        }

        fun bindContent(data: ContactSupportState) {
            Timber.e("[app] contactSupport onContent data:$data")
            // Categories, their selection and the description are rewritten only when the state
            // sets refreshCategories; other emissions leave those fields as the user left them.
            if (data.refreshCategories) {
                binding.lCategory.setData(data.categories)
                binding.lCategory.setSelectedPosition(data.categoryPosition)
                binding.lDescription.setText(data.description)
            }
            // Subcategory views are shown only when the state has a subcategory list; the selected
            // position is still applied when they are hidden.
            ViewVisibility.visibleOrGone(binding.lSubcategory, data.subcategories != null)
            ViewVisibility.visibleOrGone(binding.subcategoryDelimiter, data.subcategories != null)
            data.subcategories?.let {
                binding.lSubcategory.setData(it)
            }
            binding.lSubcategory.setSelectedPosition(data.subcategoryPosition)
            binding.bSubmit.isEnabled = data.canSubmitForm
            // A fresh ArrayList is passed, so the adapter receives a new list instance each time
            // even if the state reuses the same one.
            attachmentsAdapter.submitList(ArrayList(data.attachments))
        }
    }

    companion object {
        private const val CONTACT_SUPPORT_PAYLOAD = "contact_support_payload"

        fun newInstance(payload: ContactSupportPayload): ContactSupportFragment {
            val fragment = ContactSupportFragment()
            // Stores the payload under the key that onCreate reads back.
            fragment.putArgument(CONTACT_SUPPORT_PAYLOAD, payload)
            return fragment
        }
    }
}
