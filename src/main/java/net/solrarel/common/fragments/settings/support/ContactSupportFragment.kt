/*
 * Runs the screen where the user sends a support request by choosing a subject, typing a
 * description, attaching image or PDF files and submitting. The fragment keeps no form data of its
 * own. It forwards each user action to SettingsViewModel and redraws from two streams it observes
 * with viewLifecycleOwner: content, which LceObserver unpacks, and state, which carries the
 * success or error outcome of a submit. The payload travels through the fragment arguments and
 * reaches the view model in onCreate, before any view exists. Attaching suspends the lock from
 * lockManager() while the picker is open, and onActivityResult lifts that suspension for request
 * code 100.
 */
package net.solrarel.common.fragments.settings.support

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_settings_contact_support.*
import app.providers.FileAuthorityProvider
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.extensions.navigateBack
import net.solrarel.common.extensions.observeChanges
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.helpers.FilePicker
import net.solrarel.common.navigation.SettingsNavigationController
import net.solrarel.common.providers.AttachmentFileProvider
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.widgets.CommonDialog
import net.solrarel.common.widgets.DismissibleSpinner
import net.solrarel.app.widgets.dropdown.DropdownItem
import org.joda.time.DateTime

class ContactSupportFragment : BaseFragment2() {
    companion object Factory {

        /**
         * Stores the payload under "contact_support_payload", the same key onCreate reads back, so
         * the two strings must stay equal.
         */
        fun newInstance(payload: ContactSupportPayload): ContactSupportFragment {
            val fragment = ContactSupportFragment()
            fragment.putArgument("contact_support_payload", payload)
            return fragment
        }
    }

    @Inject
    lateinit var settingsNavigationController: SettingsNavigationController
    @Inject
    lateinit var resourceProvider: AttachmentFileProvider
    @Inject
    lateinit var fileAuthorityProvider: FileAuthorityProvider

    private lateinit var viewModel: SettingsViewModel
    private lateinit var attachmentsAdapter: AttachmentsAdapter

    private val phoneClickListener = View.OnClickListener { settingsNavigationController.openPhoneSupport() }
    /**
     * Receives the chosen dropdown item and its index, logs both and hands them to the view model
     * unchanged.
     */
    private val subjectSelectListener = { item: DropdownItem, position: Int ->
        timber.log.Timber.d("[app] contactSupport onSubjectSelectListener position:$position item:$item")
        viewModel.onSubjectSelected(item, position)
    }
    /**
     * While a finger is on the description field, the parent is told not to intercept touches, so
     * the multi-line area scrolls its own text. ACTION_UP hands interception back to the parent.
     * Returning false lets the edit text still process every event itself.
     */
    private val descriptionTouchListener = View.OnTouchListener { view, event ->
        if (view.id == lDescription.editText.id) {
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Masking strips the pointer-index bits, so the comparison also holds for multi-touch
            // actions.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return@OnTouchListener false
    }
    /**
     * The lock is suspended before the picker opens and is lifted again in onActivityResult for
     * request 100, whatever result code comes back.
     */
    private var attachClickListener = View.OnClickListener { lockManager().setLockSuspended(true); openFilePicker() }
    private val attachmentListener = object : AttachmentsAdapter.AttachmentListener {
        override fun onAttachmentClicked(item: AttachmentItem) {
            viewModel.onAttachmentClicked(item)
        }
    }

    private var submitClickListener = View.OnClickListener { viewModel.submit() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this fragment and built by the factory from the base class.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(SettingsViewModel::class.java)
        attachmentsAdapter = AttachmentsAdapter(attachmentListener)

        val args = arguments
        val key = "contact_support_payload"
        val payload: ContactSupportPayload? = if (args != null) {
            // The argument is read with the getter that matches the payload's type
            val payloadClass: KClass<*> = ContactSupportPayload::class
            // The checks run in order, so a type that is both Parcelable and Serializable is read
            // as Parcelable. A type that matches no branch throws UnsupportedOperationException.
            when {
                payloadClass.isSubclassOf(Parcelable::class) -> args.getParcelable<Parcelable>(key) as ContactSupportPayload
                payloadClass.isSubclassOf(Serializable::class) -> args.getSerializable(key) as ContactSupportPayload
                payloadClass == String::class -> args.getString(key) as ContactSupportPayload
                payloadClass == CharSequence::class -> args.getCharSequence(key) as ContactSupportPayload
                payloadClass == Int::class -> args.getInt(key) as ContactSupportPayload
                payloadClass == Boolean::class -> args.getBoolean(key) as ContactSupportPayload
                payloadClass == Float::class -> args.getFloat(key) as ContactSupportPayload
                payloadClass == Long::class -> args.getLong(key) as ContactSupportPayload
                payloadClass == Double::class -> args.getDouble(key) as ContactSupportPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        } else {
            // With no arguments bundle there is no payload, and setPayload is skipped.
            null
        }
        payload?.let { viewModel.setPayload(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_settings_contact_support)

        // Returns the root of the view that inflateLayout set up in the base class.
        return contentView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindViews()
        // Each emission builds a new LceObserver, whose init dispatches that state at once.
        viewModel.content.observeNonNull(viewLifecycleOwner) { LceObserver(it) }
        viewModel.state.observeNonNull(viewLifecycleOwner) { handleState(it) }
        // Only a change to locked has any effect. The subject spinner's detach callback is then
        // invoked directly, even though the spinner is not leaving its window.
        lockManager().lockedState().observeChanges(viewLifecycleOwner) { isLocked ->
            if (isLocked) {
                lSubject.findViewById<DismissibleSpinner>(R.id.sSpinner).onDetachedFromWindow()
            }
        }
    }

    override fun onResumeData() {
        viewModel.onResumeData()
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        timber.log.Timber.d("[app] contactSupport attachment requestCode:%s resultCode:%s data:%s", requestCode, resultCode, data)

        when (requestCode) {
            // Matches the request code that openFilePicker passes.
            100 -> {
                // This runs before the result check, so a cancelled pick also ends the lock
                // suspension.
                lockManager().setLockSuspended(false)
                if (resultCode == Activity.RESULT_OK) {
                    val attachments = FilePicker.getAttachments(requireContext(), data, resourceProvider, fileAuthorityProvider)
                    val attachmentsList = mutableListOf<AttachmentItem>().apply {
                        attachments.forEach {
                            // Each item is tagged with the current time as DateTime's text form.
                            // Items made within the same millisecond can therefore share a tag.
                            val creationTagMillis = DateTime.now().toString()
                            add(AttachmentItem(creationTagMillis, it))
                        }
                    }
                    // The whole batch goes to the view model at once. The list on screen is
                    // updated only when the content stream re-emits.
                    viewModel.addAttachments(attachmentsList)
                }
            }
        }
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.settings_contact_support))
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener(View.OnClickListener { navigateBack() })
        setActionIcon(requireContext(), R.drawable.ic_phone, R.color.blue)
        setActionClickListener(phoneClickListener)
    }

    /**
     * Success opens the dialog. An error shows its message in a Snackbar, but only while the
     * fragment still has a view.
     */
    private fun handleState(state: SupportState) {
        when (state) {
            SupportSuccess -> {
                showSuccessDialog()
            }
            is SupportError -> {
                view?.let { Snackbar.make(it, state.message, Snackbar.LENGTH_LONG).show() }
            }
        }
    }

    private fun bindViews() {

        lSubject.setOnItemSelectedListener(subjectSelectListener)

        lDescription.setTextArea(6)
        // setRawInputType changes only what the keyboard is told, not the view's line setup. The
        // keyboard therefore offers a Done key while the field stays multi-line.
        lDescription.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        lDescription.editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        lDescription.editText.setOnTouchListener(descriptionTouchListener)

        // Every text change is pushed to the view model, which keeps the description.
        lDescription.setOnTextChangeListener { viewModel.onDescriptionChanged(it) }

        rvAttachments.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = attachmentsAdapter
        }

        bAttach.setOnClickListener(attachClickListener)

        bSubmit.setOnClickListener(submitClickListener)
    }

    private fun openFilePicker() {
        // Limits the picker to JPG, JPEG, PNG and PDF, and uses request code 100, which
        // onActivityResult expects.
        FilePicker.pickFiles(this, listOf(FilePicker.FileType.JPG, FilePicker.FileType.JPEG, FilePicker.FileType.PNG, FilePicker.FileType.PDF), 100, true)
    }

    private fun showSuccessDialog() {
        val dialog = CommonDialog.create(
            requireContext(),
            title = getString(R.string.settings_contact_support_success_title),
            message = getString(R.string.settings_contact_support_success),
            messageExtra = getString(R.string.settings_contact_support_success_info),
            positiveButtonText = getString(R.string.close)
        )
        // Only the positive button has an action: closing the success dialog leaves the screen.
        dialog.setListener(object : CommonDialog.Listener {
            override fun onPositiveClick() {
                navigateBack()
            }

            override fun onNegativeClick() {

            }
        })
        dialog.show(childFragmentManager)
    }

    /**
     * Each instance handles exactly one LCE state, passed to handle() in init.
     */
    inner class LceObserver(lce: LceState<SupportContent>) : LceSubscriber<SupportContent>() {

        init {
            handle(lce)
        }

        override fun onContent(data: SupportContent) {
            timber.log.Timber.d("[app] contactSupport onContent data:$data")

            // Subjects, selection and description are overwritten only when updateFields is true.
            // Otherwise the text the user is typing stays as it is.
            if (data.updateFields) {
                lSubject.setData(data.subjects)
                lSubject.setSelectedPosition(data.selectedSubjectPosition)
                lDescription.setText(data.description)
            }
            // The submit button state and the attachment list are refreshed on every content
            // emission.
            bSubmit.isEnabled = data.isSubmitEnabled
            // The adapter receives a new mutable copy, not the view model's list.
            attachmentsAdapter.setItems(data.attachments.toMutableList())
        }

        override fun onLoading(loading: Boolean) {
            timber.log.Timber.d("[app] contactSupport onLoading loading:$loading")
            showLoading(loading)
        }

        /**
         * Empty and error states of the content stream are only logged. Submit failures reach the
         * user through the state stream instead.
         */
        override fun onEmpty(empty: Boolean) {
            timber.log.Timber.d("[app] contactSupport onEmpty empty:$empty")
        }

        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] contactSupport onError error:$error")
        }
    }
}
