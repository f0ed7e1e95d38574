/*
 * Routes the app between screens. Each public function builds a fragment or an intent from its
 * arguments, then either commits a fragment transaction on the given FragmentManager and container
 * or starts an activity. Fragment screens go through two private helpers, replaceFragment and
 * addFragmentWithAnimation, which pick one of two animation sets via applyTransitionAnimation or
 * applyVerticalAnimation. Activity launches either reset the task with NEW_TASK and CLEAR_TASK and
 * finish the caller's affinity, or start for a result through a nullable Fragment so the result
 * returns to that fragment. No state is held; everything sits on the Router companion, so callers
 * write Navigator.showX directly.
 */
package net.solrarel.app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import net.solrarel.app.AppActivity
import net.solrarel.app.AppPayload
import net.solrarel.app.R
import net.solrarel.app.account.AccountsFragment
import net.solrarel.app.dashboard.lockedbalance.LockedBalanceFragment
import net.solrarel.app.portfolio.lockedbalance.LockedBalancePayload
import app.filters.FilterItem
import net.solrarel.app.main.MainActivity
import net.solrarel.app.main.MainPayload
import net.solrarel.app.qrscanner.QrScannerActivity
import net.solrarel.app.trade.openorder.OpenOrderFragment
import net.solrarel.app.trade.openorder.OpenOrderPayload
import net.solrarel.app.trade.openorders.OpenOrdersTypeFragment
import net.solrarel.app.tradeview.data.TradeviewDataType
import net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenActivity
import net.solrarel.app.tradeview.indicators.IndicatorsFragment
import net.solrarel.app.tradeview.indicators.IndicatorsListener
import net.solrarel.app.tradingpairs.TradingPairsFragment
import net.solrarel.app.transaction.TransactionFragment
import net.solrarel.app.transaction.TransactionPayload
import net.solrarel.app.transactions.TransactionsFragment
import net.solrarel.app.transactions.TransactionsPayload
import net.solrarel.app.wallet.WalletFragment
import net.solrarel.app.wallet.WalletPayload
import net.solrarel.app.wallet.deposit.DepositCryptoFragment
import net.solrarel.app.wallet.transfer.TransferFragment
import net.solrarel.app.portfolio.transfer.TransferPayload
import net.solrarel.app.wallet.withdraw.WithdrawCryptoFragment
import net.solrarel.common.fragments.deposit.DepositFragment
import net.solrarel.common.fragments.deposit.DepositPayload
import net.solrarel.common.fragments.pin.pinset.PinSetFragment
import net.solrarel.onboarding.pin.PinSetPayload
import net.solrarel.common.fragments.pin.pinunlock.PinUnlockFragment
import net.solrarel.onboarding.pinunlock.PinUnlockPayload
import net.solrarel.common.fragments.withdrawal.WithdrawalDestination
import net.solrarel.common.fragments.withdrawal.WithdrawalFragment
import net.solrarel.common.listeners.RefreshVerificationListener
import net.solrarel.common.deposit.crypto.DepositCryptoPayload
import net.solrarel.app.withdrawal.crypto.WithdrawCryptoPayload
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.onboarding.OnboardingActivity
import net.solrarel.app.onboarding.OnboardingActivityPayload
import net.solrarel.onboarding.main.verification.VerificationFragment
import net.solrarel.app.trade.openorders.OpenOrdersScreen
import net.solrarel.app.tradeview.data.TradeviewDataScreen
import net.solrarel.app.settings.SettingsScreen

/**
 * Has no instance members; routing lives entirely in the Router companion, and AnimationType
 * selects the animation set.
 */
class Navigator {
    companion object Router {
        // Puts the fragment into the container, optionally with the horizontal animation and a back stack entry
        private fun replaceFragment(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            containerViewId: Int,
            addToBackStack: Boolean,
            animate: Boolean
        ) {
            fragmentManager.beginTransaction()
                .apply {
                    // setCustomAnimations only affects fragment operations added after it in the
                    // same transaction, so this block has to stay ahead of the container call
                    // below.
                    if (animate) {
                        applyTransitionAnimation(this)
                    }
                    p(containerViewId, fragment)
                    // Here the entry name is always null, unlike addFragmentWithAnimation, which
                    // forwards a caller-given name. Every caller of this helper passes true for
                    // both flags except showPinUnlock, which passes false for both.
                    if (addToBackStack) {
                        g(null)
                    }
                }
                .h()
        }

        /**
         * Arguments are in setCustomAnimations order: enter, exit, popEnter, popExit. The new
         * screen slides in from the right while the old one leaves to the left, and popping plays
         * the mirror image.
         */
        private fun applyTransitionAnimation(fragmentTransaction: FragmentTransaction) {
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }

        /**
         * A resource of 0 means no animation for that slot. Only the incoming screen rises from
         * the bottom and only the popped screen drops to the bottom, while the screen underneath
         * stays still in both directions.
         */
        private fun applyVerticalAnimation(fragmentTransaction: FragmentTransaction) {
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_bottom,
                0,
                0,
                R.anim.exit_to_bottom
            )
        }

        // Puts the fragment into the container with the given animation and an optional named back stack entry
        private fun addFragmentWithAnimation(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            containerViewId: Int,
            addToBackStack: Boolean,
            type: AnimationType = AnimationType.NONE,
            backStackName: String? = null
        ) {
            fragmentManager.beginTransaction()
                .apply {
                    // NONE, the default type, falls into the empty else branch, so
                    // setCustomAnimations is never called. Any AnimationType value added later
                    // would also land there silently unless a branch is written for it.
                    when (type) {
                        AnimationType.VERTICAL -> applyVerticalAnimation(this)
                        AnimationType.TRANSITION -> applyTransitionAnimation(this)
                        else -> {
                        }
                    }
                    b(containerViewId, fragment)
                    if (addToBackStack) {
                        // backStackName may be null. Several wallet-flow screens pass the shared
                        // name "wallet_screen", so their entries carry identical names.
                        g(backStackName)
                    }
                }
                .h()
        }

        fun showVerification(
            fragmentManager: FragmentManager,
            containerId: Int,
            refreshVerificationListener: RefreshVerificationListener
        ) {
            // Both flags are true, so the fragment gets the horizontal slide and an unnamed entry.
            // The listener is handed to the fragment factory and is not kept here.
            replaceFragment(
                fragmentManager,
                VerificationFragment.newInstance(refreshVerificationListener),
                containerId,
                true,
                true
            )
        }

        fun showWallet(
            fragmentManager: FragmentManager,
            containerId: Int,
            payload: WalletPayload
        ) {
            // Uses TRANSITION and the name "wallet_screen". showTransfer, showDepositCrypto,
            // showWithdrawCrypto, showDeposit and showWithdrawal pass the same name, so renaming
            // it in only one place splits that group.
            addFragmentWithAnimation(
                fragmentManager,
                WalletFragment.newInstance(payload),
                containerId,
                true,
                AnimationType.TRANSITION,
                "wallet_screen"
            )
        }

        fun showTransfer(
            fragmentManager: FragmentManager,
            containerId: Int,
            payload: TransferPayload
        ) {
            // The vertical set makes the transfer screen rise over the wallet flow instead of
            // sliding sideways, while it keeps the shared "wallet_screen" name.
            addFragmentWithAnimation(
                fragmentManager,
                TransferFragment.newInstance(payload),
                containerId,
                true,
                AnimationType.VERTICAL,
                "wallet_screen"
            )
        }

        fun showLockedBalance(
            fragmentManager: FragmentManager,
            containerId: Int,
            payload: LockedBalancePayload
        ) {
            // Vertical like showTransfer, but no backStackName is passed, so its entry stays
            // unnamed and outside the "wallet_screen" group.
            addFragmentWithAnimation(
                fragmentManager,
                LockedBalanceFragment.newInstance(payload),
                containerId,
                true,
                AnimationType.VERTICAL
            )
        }

        fun startOnboarding(context: Context, payload: OnboardingActivityPayload) {
            val intent = OnboardingActivity.newIntent(context, payload)
            // CLEAR_TASK only takes effect together with NEW_TASK: the existing task is wiped and
            // onboarding becomes its root. NEW_TASK also lets this run from a non-activity
            // Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // finishAffinity runs only when context is an AppCompatActivity. For any other Context
            // the as? cast yields null, and the intent flags alone clear the old screens.
            context.startActivity(intent)
            (context as? AppCompatActivity)?.finishAffinity()
        }

        fun showSettings(fragmentManager: FragmentManager, containerId: Int) {
            // Goes through addFragmentWithAnimation rather than replaceFragment, with the vertical
            // set and an unnamed entry, matching showLockedBalance.
            addFragmentWithAnimation(
                fragmentManager,
                SettingsScreen.newInstance(),
                containerId,
                true,
                AnimationType.VERTICAL
            )
        }

        fun showAccounts(fragmentManager: FragmentManager, containerId: Int) {
            // Follows the same replaceFragment pattern as the other horizontal screens: slide
            // animation plus an unnamed entry.
            replaceFragment(fragmentManager, AccountsFragment.newInstance(), containerId, true, true)
        }

        fun startAppActivity(context: Context, payload: AppPayload? = null) {
            // payload defaults to null and is forwarded unchanged to AppActivity.newIntent. The
            // task reset and the finishAffinity step match startOnboarding and startMainActivity.
            val intent = AppActivity.newIntent(context, payload)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            (context as? AppCompatActivity)?.finishAffinity()
        }

        @Suppress("TooGenericExceptionCaught")
        fun openPlayStore(activity: Activity) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.solrarel.app")))
            } catch (e: Exception) {
                timber.log.Timber.e(e, "Failed to open Play Store")
            }
        }

        fun showDepositCrypto(fragmentManager: FragmentManager, containerId: Int, payload: DepositCryptoPayload) {
            // Horizontal slide inside the "wallet_screen" group, unlike showWithdrawCrypto, which
            // rises vertically.
            addFragmentWithAnimation(
                fragmentManager,
                DepositCryptoFragment.newInstance(payload),
                containerId,
                true,
                AnimationType.TRANSITION,
                "wallet_screen"
            )
        }

        fun showWithdrawCrypto(fragmentManager: FragmentManager, containerId: Int, payload: WithdrawCryptoPayload) {
            // Vertical rise inside the "wallet_screen" group, pairing with the horizontal
            // showDepositCrypto.
            addFragmentWithAnimation(
                fragmentManager,
                WithdrawCryptoFragment.newInstance(payload),
                containerId,
                true,
                AnimationType.VERTICAL,
                "wallet_screen"
            )
        }

        fun startTradeviewFullscreen(context: Context, fragment: Fragment?, requestCode: Int) {
            // Does nothing when fragment is null. Otherwise the result comes back to that
            // fragment's onActivityResult under requestCode, and context is used only to build the
            // intent.
            fragment?.startActivityForResult(TradeviewFullscreenActivity.newIntent(context), requestCode)
        }

        fun showDeposit(fragmentManager: FragmentManager, containerId: Int, payload: DepositPayload) {
            // Horizontal slide with the shared "wallet_screen" name, the same settings as
            // showWallet.
            addFragmentWithAnimation(
                fragmentManager,
                DepositFragment.newInstance(payload),
                containerId,
                true,
                AnimationType.TRANSITION,
                "wallet_screen"
            )
        }

        fun showWithdrawal(
            fragmentManager: FragmentManager,
            containerId: Int,
            payload: WithdrawalDestination
        ) {
            // The WithdrawalDestination goes straight to the factory without wrapping. The
            // vertical set and the "wallet_screen" name match showWithdrawCrypto.
            addFragmentWithAnimation(
                fragmentManager,
                WithdrawalFragment.newInstance(payload),
                containerId,
                true,
                AnimationType.VERTICAL,
                "wallet_screen"
            )
        }

        fun showIndicators(fragmentManager: FragmentManager, containerId: Int, listener: IndicatorsListener) {
            // The listener is handed to IndicatorsFragment.newInstance, giving a horizontal slide
            // with an unnamed entry.
            replaceFragment(fragmentManager, IndicatorsFragment.newInstance(listener), containerId, true, true)
        }

        fun startMainActivity(context: Context, payload: MainPayload?) {
            // payload is nullable but, unlike in startAppActivity, has no default, so callers must
            // pass it explicitly, even as null.
            val intent = MainActivity.newIntent(context, payload)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            (context as? AppCompatActivity)?.finishAffinity()
        }

        fun showOpenOrder(fragmentManager: FragmentManager, containerId: Int, orderId: String, orderType: OrderSubType, openOrdersTypeFragment: OpenOrdersScreenType, listener: OpenOrdersTypeFragment.Listener?) {
            // orderId, orderType and the screen-type argument are packed into OpenOrderPayload,
            // while the nullable listener goes to newInstance separately.
            replaceFragment(
                fragmentManager,
                OpenOrderFragment.newInstance(OpenOrderPayload(orderId, orderType, openOrdersTypeFragment), listener),
                containerId,
                true,
                true
            )
        }

        fun showOpenOrders(fragmentManager: FragmentManager, containerId: Int) {
            replaceFragment(fragmentManager, OpenOrdersScreen.newInstance(), containerId, true, true)
        }

        fun showPinSet(fragmentManager: FragmentManager, containerId: Int, payload: PinSetPayload): PinSetFragment =
            PinSetFragment.newInstance(payload).apply {
                fragmentManager
                    .beginTransaction()
                    .b(containerId, this)
                    .h()
            }

        fun showPinUnlock(
            fragmentManager: FragmentManager,
            containerId: Int,
            pinUnlockPayload: PinUnlockPayload
        ): PinUnlockFragment = PinUnlockFragment.newInstance(pinUnlockPayload).apply {
            // With both flags false, no custom animation is set and g is never called, unlike
            // every other replaceFragment caller. The instance is returned so the caller can keep
            // a reference.
            replaceFragment(fragmentManager, this, containerId, false, false)
        }

        fun startQrScanner(context: Context, fragment: Fragment?, requestCode: Int) {
            // Same null-fragment rule as startTradeviewFullscreen: a null fragment means nothing
            // is launched, and the result goes to the given fragment.
            fragment?.startActivityForResult(QrScannerActivity.newIntent(context), requestCode)
        }

        fun showTradeviewData(fragmentManager: FragmentManager, containerId: Int, type: TradeviewDataType) {
            // The data type is handed to TradeviewDataScreen.newInstance, with a horizontal slide
            // and an unnamed entry.
            replaceFragment(fragmentManager, TradeviewDataScreen.newInstance(type), containerId, true, true)
        }

        fun startTradeviewFullscreenAlternate(context: Context, fragment: Fragment?, requestCode: Int) {
            // Identical to startTradeviewFullscreen except that the intent comes from
            // newAlternateIntent.
            fragment?.startActivityForResult(TradeviewFullscreenActivity.newAlternateIntent(context), requestCode)
        }

        fun showTradingPairs(fragmentManager: FragmentManager, containerId: Int, source: String) {
            // The source string is passed unchanged to the factory.
            replaceFragment(fragmentManager, TradingPairsFragment.newInstance(source), containerId, true, true)
        }

        fun showTransaction(fragmentManager: FragmentManager, containerId: Int, transactionId: String) {
            // The transactionId is wrapped in TransactionPayload before reaching the fragment.
            replaceFragment(
                fragmentManager,
                TransactionFragment.newInstance(TransactionPayload(transactionId)),
                containerId,
                true,
                true
            )
        }

        fun showTransactions(fragmentManager: FragmentManager, containerId: Int, filterItem: FilterItem, filterSubItem: FilterSubItem? = null) {
            // filterSubItem defaults to null, and both filters are wrapped together in
            // TransactionsPayload.
            replaceFragment(
                fragmentManager,
                TransactionsFragment.newInstance(TransactionsPayload(filterItem, filterSubItem)),
                containerId,
                true,
                true
            )
        }
    }

    /**
     * Read only by addFragmentWithAnimation, where NONE, the default, matches no branch.
     */
    enum class AnimationType {
        TRANSITION,
        VERTICAL,
        NONE
    }
}
