/*
 * Shows a bank deposit screen whose data comes from a payload passed in the fragment arguments.
 * onCreate reads that payload and hands it to BankAccountViewModel, and onViewCreated then
 * observes the view model's state and event streams. Each state fills the deposit message, the
 * amount row and the optional company and bank sections, and each of their values can be copied to
 * the clipboard. Events switch the cancel button and its progress bar, show an error snackbar or
 * navigate away. The view model must be set in onCreate before onViewCreated subscribes, and the
 * host screen is marked active from onCreate until onDestroy.
 */
package net.solrarel.common.fragments.bankaccount

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_bank_account.*
import net.solrarel.app.R
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.putExtra
import net.solrarel.common.fragments.waitingfunds.WaitingForFundsPayload
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.app.NavigationController
import net.solrarel.common.ui.base.ToolbarHelper
import net.solrarel.common.widgets.BankAccountInfoCellView

class BankAccountFragment : ToolbarHelper() {

    companion object {
        /**
         * Stores the payload under "payload_extra", the same key onCreate reads back.
         */
        fun newInstance(payload: BankAccountPayload): BankAccountFragment =
            BankAccountFragment().apply {
                putExtra("payload_extra", payload)
            }
    }

    /**
     * Public lateinit with no assignment in this class, so it must be set from outside before a
     * ShowWaitingFunds event arrives, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var navigationController: NavigationController

    private lateinit var viewModel: BankAccountViewModel

    /**
     * Runs again for every emitted state and rewrites every view it touches, so the screen always
     * reflects only the latest state.
     */
    private val stateObserver: (BankAccountState) -> Unit = { state ->
        setToolbarTitle(state.reference)

        with(lDepositMessage) {
            findViewById<AppCompatTextView>(R.id.tvMessageNumber).text = state.message
            findViewById<TextView>(R.id.tvCopy).setOnClickListener { copyToClipboard(state.message) }
        }

        with(lAmount) {
            title = state.amount.title
            description = state.amount.description
            data = state.amount.data
            dividerVisibility = false
            onCopyListener = { copyToClipboard(state.amount.data) }
        }

        if(state.companyInfo == null) {
            ViewHelpers.setVisible(tvCompanyInformation, false)
            ViewHelpers.setVisible(lCompanyInfoContainer, false)
        } else {
            ViewHelpers.setVisible(tvCompanyInformation, true)
            ViewHelpers.setVisible(lCompanyInfoContainer, true)
            // Clearing first is needed because this observer runs on each new state, and without
            // it a second emission would append a duplicate set of rows.
            lCompanyInfoContainer.removeAllViews()
            state.companyInfo.forEach {
                lCompanyInfoContainer.addView(BankAccountInfoCellView(
                    requireContext()
                ).apply {
                    title = it.title
                    description = it.description
                    data = it.data
                    onCopyListener = { copyToClipboard(it) }
                })
            }
        }

        if(state.bankInfo == null) {
            ViewHelpers.setVisible(tvBankInformation, false)
            ViewHelpers.setVisible(lBankInfoContainer, false)
        } else {
            ViewHelpers.setVisible(tvBankInformation, true)
            ViewHelpers.setVisible(lBankInfoContainer, true)
            lBankInfoContainer.removeAllViews()
            state.bankInfo.forEach {
                lBankInfoContainer.addView(BankAccountInfoCellView(
                    requireContext()
                ).apply {
                    title = it.title
                    description = it.description
                    data = it.data
                    onCopyListener = { copyToClipboard(it) }
                })
            }
        }
    }

    /**
     * ShowLoading and ShowError toggle the same pair of views, so a failed action puts the cancel
     * button back after the loading state hid it.
     */
    private val eventObserver: (BankAccountEvent) -> Unit = { event ->
        when (event) {
            is NavigateToWallet -> parentFragmentManager.I0("wallet_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            is ShowError -> {
                // INVISIBLE rather than GONE keeps the space of the hidden view, so the layout
                // does not shift when the two views swap.
                pbCancel.visibility = View.INVISIBLE
                btnCancel.visibility = View.VISIBLE
                view?.let {
                    Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).N()
                }
            }
            is ShowLoading -> {
                pbCancel.visibility = View.VISIBLE
                btnCancel.visibility = View.INVISIBLE
            }
            is ShowWaitingFunds -> navigationController.navigate(WaitingForFundsPayload(event.payload, false), true)
        }
    }

    override fun onViewModelReset() {
        viewModel.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is created here because onViewCreated observes it and onViewModelReset
        // calls it, and both would fail on an uninitialised lateinit.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(BankAccountViewModel::class.java)

        // Reads the payload argument with the getter that matches its type
        val payload: BankAccountPayload? = arguments?.let { args ->
            val type: KClass<*> = BankAccountPayload::class
            // The branch depends only on BankAccountPayload's own class, so the same branch is
            // taken on every call. A class matching none of the branches throws, and missing
            // arguments leave the payload null so setPayload is skipped.
            when {
                type.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>("payload_extra") as BankAccountPayload
                type.isSubclassOf(Serializable::class) ->
                    args.getSerializable("payload_extra") as BankAccountPayload
                type == String::class -> args.getString("payload_extra") as BankAccountPayload
                type == CharSequence::class -> args.getCharSequence("payload_extra") as BankAccountPayload
                type == Int::class -> args.getInt("payload_extra") as BankAccountPayload
                type == Boolean::class -> args.getBoolean("payload_extra") as BankAccountPayload
                type == Float::class -> args.getFloat("payload_extra") as BankAccountPayload
                type == Long::class -> args.getLong("payload_extra") as BankAccountPayload
                type == Double::class -> args.getDouble("payload_extra") as BankAccountPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        payload?.let {
            viewModel.setPayload(it)
        }
        // Pairs with the call in onDestroy, so the screen counts as active for the fragment's
        // whole lifetime rather than only while its view exists.
        hostViewModel.setScreenActive(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateContentView(inflater, R.layout.fragment_bank_account)
        return contentView.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        hostViewModel.setScreenActive(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner stops delivery when the view is destroyed. A recreated
        // view registers fresh observers instead of stacking them on old ones.
        observe(viewModel.state(), viewLifecycleOwner, stateObserver)
        observe(viewModel.events(), viewLifecycleOwner, eventObserver)
        setupToolbar(requireContext())
        // The toolbar navigation button, the back key listener below and the NavigateToWallet
        // event all make this same call with the "wallet_screen" name.
        setOnNavigationClickListener(View.OnClickListener { parentFragmentManager.I0("wallet_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE) })
        btnConfirm.setOnClickListener { viewModel.onConfirm() }
        btnCancel.setOnClickListener { viewModel.onCancel() }
        view.apply {
            // The root view must be focusable and hold focus to receive the key events that the
            // back key listener depends on.
            isFocusableInTouchMode = true
            requestFocus()
            // The key action is not checked, so the back branch runs for both the key down and the
            // key up events. Any other key returns false and passes through.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    parentFragmentManager.I0("wallet_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }

    /**
     * Null text is ignored, so neither the clipboard nor the snackbar changes.
     */
    private fun copyToClipboard(text: String?) {
        if (text != null) {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "label" is only the clip's description, and the copied content is the text argument.
            val clip = ClipData.newPlainText("label", text)
            clipboard.setPrimaryClip(clip)

            view?.let {
                Snackbar.make(it, getString(R.string.bank_account_copied_message), Snackbar.LENGTH_SHORT).N()
            }
        }
    }
}
