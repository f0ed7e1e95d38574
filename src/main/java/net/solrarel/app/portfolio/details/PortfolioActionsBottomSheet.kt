/*
 * Shows a bottom sheet of transaction-type buttons and reports the tapped one to an
 * ActionListener. The listener comes in through create. Each button's click lambda calls a private
 * handler, which forwards to the matching listener method and then dismisses the sheet, so one tap
 * gives at most one callback and closes the sheet.
 */
package net.solrarel.app.portfolio.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.TransactionFilterBinding

class PortfolioActionsBottomSheet: BottomSheetDialogFragment() {

    private lateinit var binding: TransactionFilterBinding

    /**
     * Only create assigns this. An instance made any other way, including one the framework
     * rebuilds with the no-arg constructor, keeps null, and a tap then only dismisses.
     */
    private var listener: ActionListener? = null

    interface ActionListener {
        fun onBuyClick()
        fun onSellClick()
        fun onDepositClick()
        fun onWithdrawClick()
        fun onTransferClick()
        fun onRewardClick()
        fun onEarnClick()
        fun onAllClick()
    }

    companion object {
        /**
         * This is the only way to give the sheet its listener, since the field has no other
         * setter.
         */
        fun create(listener: ActionListener): PortfolioActionsBottomSheet {
            val result = PortfolioActionsBottomSheet()
            result.listener = listener
            return result
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransactionFilterBinding.inflate(layoutInflater, container, false)

        // Listeners are attached on every onCreateView, because the binding is replaced each time
        // the view is inflated.
        binding.btnAll.setOnClickListener { handleAllClick(it) }
        binding.btnBuy.setOnClickListener { handleBuyClick(it) }
        binding.btnSell.setOnClickListener { handleSellClick(it) }
        binding.btnWithdraw.setOnClickListener { handleWithdrawClick(it) }
        binding.btnDeposit.setOnClickListener { handleDepositClick(it) }
        binding.btnReward.setOnClickListener { handleRewardClick(it) }
        binding.btnTransfer.setOnClickListener { handleTransferClick(it) }
        binding.btnEarn.setOnClickListener { handleEarnClick(it) }

        // set contentDescription without translation
        binding.btnAll.contentDescription = "popup_all_button"
        binding.btnBuy.contentDescription = "popup_buy_button"
        binding.btnSell.contentDescription = "popup_sell_button"
        binding.btnDeposit.contentDescription = "popup_deposit_button"
        binding.btnWithdraw.contentDescription = "popup_withdrawal_button"
        binding.btnTransfer.contentDescription = "popup_transfer_button"
        binding.btnReward.contentDescription = "popup_rewards_button"
        binding.btnEarn.contentDescription = "popup_earn_button"

        // The framework attaches this root to the container itself, since the binding was inflated
        // with attachToParent false.
        return binding.root
    }

    /**
     * The listener is notified before dismiss, and a null listener just skips the callback; every
     * handler below keeps this order.
     */
    private fun handleAllClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onAllClick()
        dismiss()
    }

    private fun handleBuyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onBuyClick()
        dismiss()
    }

    private fun handleSellClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onSellClick()
        dismiss()
    }

    private fun handleWithdrawClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onWithdrawClick()
        dismiss()
    }

    private fun handleDepositClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onDepositClick()
        dismiss()
    }

    private fun handleRewardClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onRewardClick()
        dismiss()
    }

    private fun handleTransferClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onTransferClick()
        dismiss()
    }

    private fun handleEarnClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onEarnClick()
        dismiss()
    }
}
