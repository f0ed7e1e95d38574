/*
 * Runs a phone-number entry screen made of a country-code spinner, an on-screen numeric keypad and
 * a confirm button, and every input goes to PhoneNumberViewModel instead of editing views
 * directly. The view model is created and loaded in onCreate, and each state it emits is drawn by
 * LceSubscriber. Its events either open the code-entry screen through the navigation controller or
 * show a validation Snackbar. A verified code is passed back to the callback given to newInstance.
 */
package net.solrarel.common.fragments.phoneregister.phonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_withdrawal_phone_number.*
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.common.base.fragment.BaseFragment2
import net.solrarel.common.extensions.FragmentExtensions
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.observeValue
import net.solrarel.common.fragments.phoneregister.phonecode.PhoneCodeListener
import net.solrarel.common.fragments.phoneregister.phonecode.PhoneCodePayload
import net.solrarel.common.navigation.CommonNavigationController
import net.solrarel.common.widgets.keyboard.KeyboardNumeric
import app.error.UseCaseError as LceError
import shared.core.data.model.lce.LceConsumer
import app.common.lce.LceState

class PhoneNumberFragment : BaseFragment2() {
    @Inject
    lateinit var commonNavigationController: CommonNavigationController

    /**
     * Set only through newInstance and cleared in onDestroy, and always called with ?., so while
     * it is null a verified code is simply not reported.
     */
    private var listener: PhoneNumberCallback? = null

    private lateinit var viewModel: PhoneNumberViewModel

    /**
     * Assigned in setupViews during onViewCreated, before the state observer is registered, so
     * onContent always finds it initialized.
     */
    lateinit var adapter: PhoneNumberAdapter

    companion object {
        fun newInstance(listener: PhoneNumberCallback): PhoneNumberFragment {
            return PhoneNumberFragment().also {
                it.listener = listener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, but load is still called on every onCreate.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(PhoneNumberViewModel::class.java)
        viewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, LayoutIds.fragment_withdrawal_phone_number)
        return layoutView().rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed. Each
        // state emission builds a new LceSubscriber, and constructing it is what renders that
        // state.
        observeNonNull(viewModel.state(), viewLifecycleOwner) { LceSubscriber(it) }
        observeNonNull(viewModel.events(), viewLifecycleOwner) { dispatchRenderEvent(it) }
        // Dismiss the country code dropdown once the app gets locked
        observeValue(lockViewModel().lockState(), viewLifecycleOwner) { isLocked ->
            if (isLocked) sPhoneCountryCodes.onDetachedFromWindow()
        }
    }

    /**
     * It is an inner class so the callbacks can reach the fragment's views, adapter and getString.
     * Its init passes the state straight to handle.
     */
    inner class LceSubscriber(lce: LceState<PhoneNumberState>) : LceConsumer<PhoneNumberState>() {
        init {
            handle(lce)
        }

        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] withdrawalPhone onError:$error")
            view?.apply {
                Snackbar.make(this, getString(net.solrarel.common.StringIds.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            }
        }

        override fun onEmpty(empty: Boolean) {
            timber.log.Timber.d("[app] withdrawalPhone onEmpty:$empty")
        }

        override fun onLoading(loading: Boolean) {
            timber.log.Timber.d("[app] withdrawalPhone onLoading:$loading")
            showLoading(loading)
        }

        override fun onContent(data: PhoneNumberState) {
            timber.log.Timber.d("[app] withdrawalPhone onContent:$data")
            // The whole list is replaced, and then notifyDataSetChanged is called so the spinner
            // redraws with the new codes.
            adapter.updateItems(data.countryCodes)
            adapter.notifyDataSetChanged()

            // A selectedPosition of -1 means nothing is selected, so the spinner keeps its current
            // position rather than being moved.
            if (data.selectedPosition != -1) {
                sPhoneCountryCodes.setSelection(data.selectedPosition)
            }

            tvPhoneNumber.text = data.phoneNumber

            // For example, an empty phoneNumber disables confirm and "5" enables it; format is
            // left to the view model's confirm.
            bConfirm.isEnabled = data.phoneNumber.isNotEmpty()
        }
    }

    private fun dispatchRenderEvent(event: PhoneNumberEvent) {
        timber.log.Timber.d("[app] withdrawalPhone renderEvent:$event")
        when (event) {
            is PhoneCodeRequestEvent -> commonNavigationController.openPhoneCode(
                PhoneCodePayload(
                    event.countryCode,
                    event.phoneNumber
                ),
                object : PhoneCodeListener {
                    // Carries the code screen's success back to whoever created this fragment.
                    override fun onCodeVerified() {
                        listener?.onPhoneVerified()
                    }
                }
            )
            // Matched by identity rather than with is, so ValidationErrorEvent is a single object.
            ValidationErrorEvent -> {
                view?.apply {
                    Snackbar.make(this, getString(net.solrarel.common.StringIds.phone_verification_validation_error), Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setupToolbar() {
        val title = getString(net.solrarel.common.StringIds.withdraw_phone_verify_title)
        setToolbarTitle(title)

        setToolbarNavigationIcon(requireContext())

        setToolbarNavigationClickListener(
            View.OnClickListener { _ ->
                FragmentExtensions.navigateBack(this)
            }
        )

        showToolbar()
    }

    /**
     * The listeners are fields, so the same instances are attached again whenever setupViews runs
     * for a new view.
     */
    private val confirmClickListener = View.OnClickListener {
        viewModel.confirm()
    }

    private val countrySelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            timber.log.Timber.d("[app] withdrawalPhone onItemSelected:$position")
            // Only the position is sent, and the view model maps it to a country code.
            viewModel.selectCountry(position)
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    private val keyboardListener = object : KeyboardNumeric.KeyListener {
        override fun onDigit(value: String) {
            viewModel.appendDigit(value)
        }

        // Ignored on purpose, since setupViews hides the decimal key.
        override fun onDecimal(value: String) {
        }

        override fun onBackspace() {
            viewModel.deleteDigit()
        }

        // A long press clears the whole number, while onBackspace removes one digit.
        override fun onBackspaceLongClick(): Boolean {
            viewModel.clearDigits()
            return true
        }
    }

    private fun setupViews() {
        lKeyboardNumeric.setDecimalVisible(false)

        // Starts empty, and the first content state fills it.
        adapter = PhoneNumberAdapter(requireContext(), ArrayList())
        sPhoneCountryCodes.setAdapter(adapter)

        sPhoneCountryCodes.onItemSelectedListener = countrySelectedListener

        bConfirm.setOnClickListener(confirmClickListener)

        lKeyboardNumeric.setListener(keyboardListener)
    }

    /**
     * Refresh and retry from the base fragment are handed straight to the view model, whose new
     * states come back through the same observer.
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun onRetry() {
        viewModel.retry()
    }
}
