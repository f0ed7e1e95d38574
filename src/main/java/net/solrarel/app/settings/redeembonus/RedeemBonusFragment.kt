/*
 * Shows a screen where the user enters a bonus code and redeems it. The layout is inflated into a
 * container owned by the base fragment, and then the toolbar and input are wired. Two streams from
 * the view model are observed: state, which is drawn by the inner LCE subscriber, and one-off
 * events, which appear as bottom-sheet dialogs. Text edits and button taps go to the view model. A
 * success is acknowledged through a dialog that refreshes orders and leaves the screen.
 */
package net.solrarel.app.settings.redeembonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.RedeemBonusBinding
import app.error.UseCaseError
import app.common.lce.LceSubscriber
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import timber.log.Timber
import app.util.ViewVisibility

class RedeemBonusFragment : RedeemBonusFragmentBase() {

    private lateinit var binding: RedeemBonusBinding

    /**
     * Scoped to the activity, so the refresh request it receives outlives this fragment once it
     * pops back.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so redeem state belongs to this screen only.
     */
    private val redeemBonusViewModel: RedeemBonusViewModel by viewModels()

    /**
     * Created once and reattached by onContent on every state emission, so emissions do not
     * allocate new listeners.
     */
    private val onCreateRedeemBonusListener = View.OnClickListener { onCreateRedeemBonusClick(it) }

    private fun setupRefresh() {
        disableRefresh()
        // Each edit is pushed to the view model, and the field is never read back here, so the
        // view model holds the code that redeem uses.
        binding.lRedeemBonusCode.setOnTextChangeListener {
            redeemBonusViewModel.onBonusCodeChanged(it)
        }
        binding.tvSubtitle.contentDescription = "bonus_message_label"
        binding.tvDescription.contentDescription = "bonus_info_label"
        binding.lRedeemBonusCode.binding.etValue.contentDescription = "input_field"
    }

    private fun onCreateRedeemBonusClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Receives no code argument and relies on what onBonusCodeChanged has already delivered.
        redeemBonusViewModel.redeem()
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.redeem_bonus_title))
        setToolbarTitleDescription(getString(R.string.redeem_bonus_title))
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener { onToolbarNavigationClick(it) }
    }

    /**
     * Success and error each open a separate dialog; only the success dialog gets an action
     * listener, so closing the error dialog leaves the user on this screen.
     */
    private fun renderEvent(event: RedeemBonusEvent) {
        Timber.e("[app] withdraw2fa renderEvent:$event")
        when (event) {
            is RedeemBonusSuccessEvent -> {
                // Runs from the dialog's action, so the screen stays open until the user
                // acknowledges the success; orders are refreshed before leaving.
                val action: (() -> Unit)? = {
                    refreshCommonViewModel.postRefreshOrders()
                    popBackStack()
                }
                val dialog = PayloadBottomSheetDialog.newInstance(
                    BottomSheetDialogPayload(
                        type = MessageType.SUCCESS,
                        title = getString(R.string.redeem_bonus_success),
                        subtitle = String.format(getString(R.string.redeem_bonus_success_msg), event.bonus),
                        icon = R.drawable.ic_success,
                        actionButtonText = getString(R.string.redeem_bonus_success_ok),
                        isCancelable = true,
                    )
                )
                dialog.setOnActionListener(action)
                dialog.show(parentFragmentManager, "bottom_sheet_dialog")
            }
            is RedeemBonusErrorEvent -> {
                val dialog = PayloadBottomSheetDialog.newInstance(
                    BottomSheetDialogPayload(
                        type = MessageType.ERROR,
                        title = getString(R.string.dialog_error_title),
                        subtitle = event.message,
                        icon = R.drawable.ic_error,
                        actionButtonText = getString(R.string.dialog_done_action),
                        isCancelable = true,
                    )
                )
                dialog.show(parentFragmentManager, "bottom_sheet_dialog")
            }
        }
    }

    private fun onToolbarNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        popBackStack()
    }

    /**
     * Does nothing; the screen's data changes only through the view model's state stream.
     */
    override fun onRefresh() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run first so that bindingBase and bindingBaseRepo exist before the content is
        // inflated into them.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = RedeemBonusBinding.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)
        // The content is attached to the base container, so the base root, which also holds the
        // toolbar, is returned.
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRefresh()

        // Tied to viewLifecycleOwner so that observers stop with the view and are not stacked when
        // the view is recreated.
        observe(redeemBonusViewModel.state, viewLifecycleOwner) {
            // A new subscriber is built per emission; its init dispatches the state to the
            // matching callback at once.
            RedeemBonusObserver(it)
        }

        observe(redeemBonusViewModel.event, viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    override fun onLocked() {
        redeemBonusViewModel.reloadBalance()
    }

    /**
     * Inner, so that its callbacks can reach the fragment's binding, listener and setRefreshing.
     */
    inner class RedeemBonusObserver(lce: LceState<RedeemBonusState>) : LceSubscriber<RedeemBonusState>() {

        init {
            handle(lce)
        }

        override fun onContent(data: RedeemBonusState) {
            Timber.e("[app] redeemBonus onContent $data")
            binding.tvSubtitle.setText(data.subtitle)
            binding.tvDescription.setText(data.description)
            ViewVisibility.setVisible(binding.lRedeemBonusCode, data.inputVisible)
            binding.bRedeemBonusAction.isEnabled = data.actionEnabled
            binding.bRedeemBonusAction.text = data.actionText
            binding.bRedeemBonusAction.contentDescription = "redeem_button"
            binding.bRedeemBonusAction.setOnClickListener(onCreateRedeemBonusListener)
            // Hidden whenever isActive is true, whatever actionEnabled says; e.g. isActive true
            // and actionEnabled true still hides the button.
            ViewVisibility.setVisible(binding.bRedeemBonusAction, !data.isActive)
        }

        override fun onEmpty(empty: Boolean) {
            Timber.e("[app] redeemBonus onEmpty $empty")
        }

        override fun onError(error: UseCaseError) {
            Timber.e("[app] redeemBonus onError $error")
        }

        override fun onLoading(loading: Boolean) {
            Timber.e("[app] redeemBonus onLoading $loading")
            // The qualified this targets the fragment's setRefreshing, so loading shows in the
            // base refresh indicator.
            this@RedeemBonusFragment.setRefreshing(loading)
        }
    }

    companion object {
        fun newInstance(): RedeemBonusFragment {
            return RedeemBonusFragment()
        }
    }
}
