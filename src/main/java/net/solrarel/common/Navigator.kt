/*
 * Opens each app screen by adding a new fragment into a container of a caller-supplied
 * FragmentManager, with one public method per screen. Each public method builds its fragment
 * through that fragment's factory or newInstance, then passes it to showFragment with an animation
 * style and an optional back stack name. showFragment opens one transaction, sets the custom
 * animations, adds the fragment on top of whatever the container holds, records the transaction on
 * the back stack and commits it. No state is kept between calls. Screens opened under the same
 * back stack name ("wallet_screen", "simple_trade_back_stack", "phone_number_screen") form groups
 * that a name-based pop on that manager can return to or clear. Only showWithdrawalConfirmSca
 * inspects the manager first: it pops an earlier copy of its screen before adding a new one.
 */
package net.solrarel.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import net.solrarel.common.ach.PlaidFragment
import net.solrarel.common.fragments.ach.AchDepositFragment
import net.solrarel.app.ach.AchDepositPayload
import net.solrarel.app.ach.methodslist.AchDepositListFragment
import net.solrarel.app.ach.methodslist.AchDepositListPayload
import net.solrarel.common.fragments.ach.overview.AchDepositOverviewFragment
import net.solrarel.app.ach.overview.AchDepositOverviewPayload
import net.solrarel.common.fragments.bankaccount.BankAccountArgs
import net.solrarel.common.fragments.bankaccount.BankAccountFragment
import net.solrarel.common.fragments.buywithcard.BuyWithCardFragment
import net.solrarel.common.fragments.buywithcard.BuyWithCardPayload
import net.solrarel.common.fragments.buywithpair.BuyWithPairFragment
import net.solrarel.common.fragments.buywithpair.BuyWithPairPayload
import net.solrarel.common.fragments.deposit.depositmethod.DepositMethodArgs
import net.solrarel.common.fragments.deposit.depositmethod.DepositMethodFragment
import net.solrarel.common.fragments.deposit.selectcountry.CountrySelectListener
import net.solrarel.common.fragments.deposit.selectcountry.DepositSelectCountryFragment
import net.solrarel.common.fragments.paymentmethod.PaymentMethodFragment
import net.solrarel.common.fragments.paymentmethod.PaymentMethodPayload
import net.solrarel.common.fragments.paymentmethod.select.PaymentMethodSelectFragment
import net.solrarel.common.fragments.paymentmethod.select.PaymentMethodSelectPayload
import net.solrarel.common.fragments.phoneregister.phonecode.PhoneCodeFragment
import net.solrarel.common.fragments.phoneregister.phonecode.PhoneCodeListener
import net.solrarel.common.fragments.phoneregister.phonecode.PhoneCodePayload
import net.solrarel.common.fragments.phoneregister.phonenumber.PhoneNumberCallback
import net.solrarel.common.fragments.phoneregister.phonenumber.PhoneNumberFragment
import net.solrarel.common.fragments.pin.pinauthorize.PinAuthorizeFragment
import net.solrarel.app.pin.pinauthorize.PinAuthorizeListener
import net.solrarel.common.fragments.receipt.ReceiptFragment
import net.solrarel.app.receipt.ReceiptPayload
import net.solrarel.app.selectfunds.DepositSelectFundsFragment
import net.solrarel.common.fragments.selectfunds.DepositSelectFundsListener
import net.solrarel.app.selectfunds.DepositSelectFundsPayload
import net.solrarel.app.settings.accountsettings.AccountSettingsFragment
import net.solrarel.common.fragments.settings.changepassword.ChangePasswordFragment
import net.solrarel.common.fragments.settings.changepin.ChangePinFragment
import net.solrarel.common.fragments.settings.changepin.resetpin.ResetPinFragment
import net.solrarel.app.settings.mydevices.MyDevicesFragment
import net.solrarel.common.fragments.settings.mydevices.details.DeviceDetailsEvent
import net.solrarel.common.fragments.settings.mydevices.details.MyDeviceDetailsFragment
import net.solrarel.common.fragments.settings.paymentoptions.PaymentOptionsFragment
import net.solrarel.app.settings.personalInformation.PersonalInformationFragment
import net.solrarel.app.settings.redeembonus.RedeemBonusFragment
import net.solrarel.common.fragments.settings.support.ContactSupportFragment
import net.solrarel.common.fragments.settings.support.SupportRequest
import net.solrarel.app.settings.support.callsupport.CallSupportFragment
import net.solrarel.common.fragments.trade.SimpleTradeFragment
import net.solrarel.common.fragments.trade.TradeNavigationRequest
import net.solrarel.common.fragments.tradeoverview.SimpleTradeOverviewFragment
import net.solrarel.common.fragments.tradeoverview.TradeOverviewPayload
import net.solrarel.common.fragments.waitingfunds.WaitingForFundsFragment
import net.solrarel.common.fragments.waitingfunds.WaitingForFundsPayload
import net.solrarel.common.fragments.withdrawal.bankaccount.addbankaccount.AddBankAccountFragment
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountPayload
import net.solrarel.common.fragments.withdrawal.checkinbox.WithdrawalCheckInboxFragment
import net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxPayload
import net.solrarel.common.fragments.withdrawal.confirm.WithdrawalConfirmArgs
import net.solrarel.common.fragments.withdrawal.confirm.WithdrawalConfirmFragment
import net.solrarel.common.fragments.withdrawal.confirmcrypto.WithdrawalConfirmCryptoArgs
import net.solrarel.common.fragments.withdrawal.confirmcrypto.WithdrawalConfirmCryptoFragment
import net.solrarel.common.fragments.withdrawal.confirmsca.WithdrawalConfirmScaArgs
import net.solrarel.common.fragments.withdrawal.confirmsca.WithdrawalConfirmScaFragment
import net.solrarel.common.fragments.withdrawal.confirmsca.WithdrawalConfirmScaListener
import net.solrarel.common.fragments.withdrawal.overview.WithdrawOverviewFragment
import net.solrarel.app.withdrawal.overview.WithdrawOverviewPayload
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionPayload
import net.solrarel.common.fragments.withdrawal.withdrawal2fa.Withdrawal2FaFragment
import net.solrarel.common.fragments.withdrawal.withdrawal2fa.Withdrawal2FaListener
import net.solrarel.common.fragments.withdrawal.withdrawal2fa.Withdrawal2FaPayload
import net.solrarel.common.fragments.withdrawal.withdrawalmethod.WithdrawalMethodFragment
import net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodPayload
import net.solrarel.app.R

/**
 * Callers must pass the FragmentManager whose hosted views include containerId. When the
 * transaction runs, add() looks the id up in that manager's host and throws
 * IllegalArgumentException if no such view exists.
 */
object Navigator {

    /**
     * Read only by showFragment. TRANSITION selects the horizontal slide and VERTICAL the slide
     * from the bottom. NONE falls into the else branch, so the transaction gets no custom
     * animations and the manager's defaults apply.
     */
    enum class AnimationType {
        TRANSITION, VERTICAL, NONE
    }

    /**
     * Arguments follow setCustomAnimations(enter, exit, popEnter, popExit). On push, the new
     * screen comes in from the right while any removed screen leaves to the left. On Back the
     * directions mirror, so the popped screen slides out to the right.
     */
    private fun setHorizontalAnimations(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_left,
            R.anim.enter_from_left,
            R.anim.exit_to_right
        )
    }

    /**
     * A zero in a slot means no animation for that slot. The new screen rises from the bottom on
     * push and drops out to the bottom on Back, while the exit and pop-enter slots stay still.
     */
    private fun setVerticalAnimations(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.enter_from_bottom,
            0,
            0,
            R.anim.exit_to_bottom
        )
    }

    /**
     * Shared path for every public method, each of which passes true for animated. That flag only
     * decides whether the transaction is recorded on the back stack; the slide comes from type.
     * Example: showWaitingForFunds(animated = false) still passes true here with type NONE, so the
     * screen appears without a slide but Back still removes it.
     */
    private fun showFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        animated: Boolean,
        type: AnimationType = AnimationType.NONE,
        backStackName: String? = null
    ) {
        // apply makes the new transaction the receiver, which is why the animation helpers are
        // handed this.
        fragmentManager.beginTransaction().apply {
            // Animations must be set before add(), because setCustomAnimations only affects
            // operations added after it in the same transaction.
            when (type) {
                AnimationType.VERTICAL -> setVerticalAnimations(this)
                AnimationType.TRANSITION -> setHorizontalAnimations(this)
                else -> {
                    // No custom animations
                }
            }
            // add leaves the current screen in the container underneath instead of replacing it.
            // Popping this entry therefore just removes the new fragment and uncovers the old one.
            // Since the transaction removes nothing, the exit and pop-enter slots have no fragment
            // to animate.
            add(containerId, fragment)
            // A null backStackName still records the entry, but without a name that
            // popBackStack(name, ...) could match.
            if (animated) {
                addToBackStack(backStackName)
            }
            // commit is asynchronous: the fragment is added when the manager next runs its pending
            // operations, not before this call returns. It throws IllegalStateException if the
            // host's state has already been saved, so callers must navigate before that point.
            commit()
        }
    }

    /**
     * Named "phone_number_screen", the same as showPhoneCode, so the number and code steps can be
     * popped together by that name.
     */
    fun showPhoneNumber(fragmentManager: FragmentManager, containerId: Int, listener: PhoneNumberCallback) {
        showFragment(
            fragmentManager,
            PhoneNumberFragment.factory.newInstance(listener),
            containerId,
            true,
            AnimationType.TRANSITION,
            "phone_number_screen"
        )
    }

    /**
     * The listener goes straight into the fragment factory. The entry is unnamed, so only Back or
     * a pop to an earlier named entry below it removes this screen.
     */
    fun showPinAuthorize(fragmentManager: FragmentManager, containerId: Int, pinAuthorizeListener: PinAuthorizeListener) {
        showFragment(
            fragmentManager,
            PinAuthorizeFragment.factory.newInstance(pinAuthorizeListener),
            containerId,
            true,
            AnimationType.VERTICAL,
            null
        )
    }

    /**
     * Built with PlaidFragment.newInstance rather than a factory object. It uses the same
     * vertical, unnamed setup as the PIN screen above.
     */
    fun showPlaid(fragmentManager: FragmentManager, containerId: Int, plaidListener: PlaidFragment.PlaidListener) {
        showFragment(
            fragmentManager,
            PlaidFragment.newInstance(plaidListener),
            containerId,
            true,
            AnimationType.VERTICAL,
            null
        )
    }

    /**
     * The payload is handed to the factory unchanged. With an unnamed entry, the receipt is
     * cleared by a name-based pop only when it sits above the matched entry.
     */
    fun showReceipt(fragmentManager: FragmentManager, containerId: Int, payload: ReceiptPayload) {
        showFragment(
            fragmentManager,
            ReceiptFragment.factory.newInstance(payload),
            containerId,
            true,
            AnimationType.VERTICAL,
            null
        )
    }

    /**
     * Takes no arguments, so nothing from the caller reaches the fragment apart from its container
     * and manager.
     */
    fun showRedeemBonus(fragmentManager: FragmentManager, containerId: Int) {
        showFragment(
            fragmentManager,
            RedeemBonusFragment.newInstance(),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * Horizontal and unnamed, the same as showRedeemBonus. Back removes it one step at a time.
     */
    fun showResetPin(fragmentManager: FragmentManager, containerId: Int) {
        showFragment(
            fragmentManager,
            ResetPinFragment.newInstance(),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * This method returns Unit, so anything the screen produces can only reach the caller through
     * the listener handed to FACTORY.
     */
    fun showSelectWithdrawalOption(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: SelectWithdrawalOptionPayload,
        bankAccountSelectionListener: SelectWithdrawalOptionFragment.BankAccountSelectionListener
    ) {
        showFragment(
            fragmentManager,
            SelectWithdrawalOptionFragment.FACTORY.newInstance(payload, bankAccountSelectionListener),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * Starts the "simple_trade_back_stack" group. showSimpleTradeOverview, showBuyWithCard and
     * showPaymentMethodSelect also use this name, so a pop by that name can return to or clear
     * these trade steps together.
     */
    fun showSimpleTrade(
        fragmentManager: FragmentManager,
        containerId: Int,
        tradePayload: TradeNavigationRequest
    ) {
        showFragment(
            fragmentManager,
            SimpleTradeFragment.FACTORY.newInstance(tradePayload),
            containerId,
            true,
            AnimationType.VERTICAL,
            "simple_trade_back_stack"
        )
    }

    /**
     * Shares the trade group name with showSimpleTrade but slides in horizontally instead of from
     * the bottom.
     */
    fun showSimpleTradeOverview(
        fragmentManager: FragmentManager,
        containerId: Int,
        tradeOverviewPayload: TradeOverviewPayload
    ) {
        showFragment(
            fragmentManager,
            SimpleTradeOverviewFragment.newInstance(tradeOverviewPayload),
            containerId,
            true,
            AnimationType.TRANSITION,
            "simple_trade_back_stack"
        )
    }

    /**
     * animated only selects TRANSITION or NONE; the screen goes on the back stack in both cases.
     * "wallet_screen" is the name also used by the withdrawal, deposit and bank account screens
     * below.
     */
    fun showWaitingForFunds(
        fragmentManager: FragmentManager,
        containerId: Int,
        animated: Boolean,
        waitingForFundsPayload: WaitingForFundsPayload
    ) {
        showFragment(
            fragmentManager,
            WaitingForFundsFragment.newInstance(waitingForFundsPayload),
            containerId,
            true,
            if (animated) AnimationType.TRANSITION else AnimationType.NONE,
            "wallet_screen"
        )
    }

    /**
     * Both the payload and the listener go to FACTORY. The entry joins the "wallet_screen" group
     * with a horizontal slide.
     */
    fun showWithdrawal2Fa(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: Withdrawal2FaPayload,
        withdrawal2FaListener: Withdrawal2FaListener
    ) {
        showFragment(
            fragmentManager,
            Withdrawal2FaFragment.FACTORY.newInstance(payload, withdrawal2FaListener),
            containerId,
            true,
            AnimationType.TRANSITION,
            "wallet_screen"
        )
    }

    /**
     * Rises from the bottom and is named "wallet_screen", so a name-based pop of that group can
     * reach it.
     */
    fun showWithdrawalCheckInbox(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: WithdrawalCheckInboxPayload
    ) {
        showFragment(
            fragmentManager,
            WithdrawalCheckInboxFragment.newInstance(payload),
            containerId,
            true,
            AnimationType.VERTICAL,
            "wallet_screen"
        )
    }

    /**
     * This method and showWithdrawalConfirmCrypto use unnamed vertical entries, so the SCA pop
     * below never matches them by name. They still go with that pop if they sit above an SCA
     * entry.
     */
    fun showWithdrawalConfirm(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: WithdrawalConfirmArgs
    ) {
        showFragment(
            fragmentManager,
            WithdrawalConfirmFragment.newInstance(payload),
            containerId,
            true,
            AnimationType.VERTICAL,
            null
        )
    }

    /**
     * The crypto payload type differs, but the transaction setup matches showWithdrawalConfirm
     * exactly.
     */
    fun showWithdrawalConfirmCrypto(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: WithdrawalConfirmCryptoArgs
    ) {
        showFragment(
            fragmentManager,
            WithdrawalConfirmCryptoFragment.newInstance(payload),
            containerId,
            true,
            AnimationType.VERTICAL,
            null
        )
    }

    /**
     * When an earlier SCA screen was opened by this method, a repeat call first removes that
     * screen and its back stack entry, then adds a fresh one. This keeps two such screens from
     * stacking. The listener may be null and is passed to newInstance unchanged.
     */
    fun showWithdrawalConfirmSca(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: WithdrawalConfirmScaArgs,
        withdrawalConfirmScaListener: WithdrawalConfirmScaListener?
    ) {
        // fragmentManager.fragments lists only fragments currently added to this manager. An SCA
        // screen held in a child or parent manager is not seen, so no pop is queued for it.
        for (fragment in fragmentManager.fragments) {
            if (fragment is WithdrawalConfirmScaFragment) {
                // popBackStack only enqueues. Because showFragment's commit is enqueued afterwards
                // on the same manager, the pop runs first and the new screen lands on the trimmed
                // stack. INCLUSIVE also removes the named entry itself, not only the entries above
                // it.
                fragmentManager.popBackStack(
                    "withdraw_sca_screen",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE,
                )
            }
        }

        // Named "withdraw_sca_screen" so that the next call of this method can find and pop this
        // entry.
        showFragment(
            fragmentManager,
            WithdrawalConfirmScaFragment.newInstance(payload, withdrawalConfirmScaListener),
            containerId,
            true,
            AnimationType.VERTICAL,
            "withdraw_sca_screen"
        )
    }

    /**
     * Built through FACTORY from the payload alone. It slides up from the bottom and joins the
     * "wallet_screen" group.
     */
    fun showWithdrawalMethod(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: WithdrawalMethodPayload
    ) {
        showFragment(
            fragmentManager,
            WithdrawalMethodFragment.FACTORY.newInstance(payload),
            containerId,
            true,
            AnimationType.VERTICAL,
            "wallet_screen"
        )
    }

    /**
     * Horizontal slide in the "wallet_screen" group, so a pop by that name treats it like the
     * other withdrawal steps.
     */
    fun showWithdrawOverview(
        fragmentManager: FragmentManager,
        containerId: Int,
        withdrawOverviewPayload: WithdrawOverviewPayload
    ) {
        showFragment(
            fragmentManager,
            WithdrawOverviewFragment.newInstance(withdrawOverviewPayload),
            containerId,
            true,
            AnimationType.TRANSITION,
            "wallet_screen"
        )
    }

    /**
     * Takes no arguments. The entry is unnamed and horizontal, as with most settings screens
     * below.
     */
    fun showAccountSettings(fragmentManager: FragmentManager, containerId: Int) {
        showFragment(
            fragmentManager,
            AccountSettingsFragment.newInstance(),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * Slides up from the bottom and joins the "wallet_screen" group, like showDepositMethod.
     */
    fun showAchDeposit(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: AchDepositPayload
    ) {
        showFragment(
            fragmentManager,
            AchDepositFragment.newInstance(payload),
            containerId,
            true,
            AnimationType.VERTICAL,
            "wallet_screen"
        )
    }

    /**
     * Unlike showAchDeposit, this list screen gets an unnamed horizontal entry and is left out of
     * the wallet group.
     */
    fun showAchDepositList(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: AchDepositListPayload
    ) {
        showFragment(
            fragmentManager,
            AchDepositListFragment.factory.newInstance(payload),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * The overview payload goes to newInstance unchanged. The entry is unnamed, so only Back or a
     * pop below it removes this screen.
     */
    fun showAchDepositOverview(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: AchDepositOverviewPayload
    ) {
        showFragment(
            fragmentManager,
            AchDepositOverviewFragment.newInstance(payload),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * Horizontal and unnamed, so adding a bank account is not part of any named group.
     */
    fun showAddBankAccount(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: AddBankAccountPayload
    ) {
        showFragment(
            fragmentManager,
            AddBankAccountFragment.newInstance(payload),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * Works like showWaitingForFunds: animated only toggles the horizontal slide, and the entry is
     * always recorded under "wallet_screen".
     */
    fun showBankAccount(
        fragmentManager: FragmentManager,
        containerId: Int,
        args: BankAccountArgs,
        animated: Boolean
    ) {
        showFragment(
            fragmentManager,
            BankAccountFragment.newInstance(args),
            containerId,
            true,
            if (animated) AnimationType.TRANSITION else AnimationType.NONE,
            "wallet_screen"
        )
    }

    /**
     * Joins "simple_trade_back_stack" rather than the wallet group, so it is cleared together with
     * the trade screens.
     */
    fun showBuyWithCard(
        fragmentManager: FragmentManager,
        containerId: Int,
        buyWithCardPayload: BuyWithCardPayload
    ) {
        showFragment(
            fragmentManager,
            BuyWithCardFragment.newInstance(buyWithCardPayload),
            containerId,
            true,
            AnimationType.TRANSITION,
            "simple_trade_back_stack"
        )
    }

    /**
     * Unlike the card purchase screen, this one slides up from the bottom with an unnamed entry
     * and stays outside the trade group.
     */
    fun showBuyWithPair(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: BuyWithPairPayload
    ) {
        showFragment(
            fragmentManager,
            BuyWithPairFragment.factory.newInstance(payload),
            containerId,
            true,
            AnimationType.VERTICAL,
            null
        )
    }

    /**
     * Takes no arguments and uses a horizontal, unnamed entry.
     */
    fun showCallSupport(fragmentManager: FragmentManager, containerId: Int) {
        showFragment(
            fragmentManager,
            CallSupportFragment.newInstance(),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * Built through the fragment's factory object with no arguments, unlike the neighbouring
     * settings screens that call newInstance directly.
     */
    fun showChangePassword(fragmentManager: FragmentManager, containerId: Int) {
        showFragment(
            fragmentManager,
            ChangePasswordFragment.factory.newInstance(),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * Takes no arguments and uses a horizontal, unnamed entry. PIN reset has its own method,
     * showResetPin.
     */
    fun showChangePin(fragmentManager: FragmentManager, containerId: Int) {
        showFragment(
            fragmentManager,
            ChangePinFragment.newInstance(),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * The SupportRequest is passed to newInstance as is, so whatever the caller fills in is what
     * the screen receives.
     */
    fun showContactSupport(
        fragmentManager: FragmentManager,
        containerId: Int,
        contactSupportPayload: SupportRequest
    ) {
        showFragment(
            fragmentManager,
            ContactSupportFragment.newInstance(contactSupportPayload),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * Slides up from the bottom and is named "wallet_screen", so it groups with the ACH deposit
     * and withdrawal screens.
     */
    fun showDepositMethod(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: DepositMethodArgs
    ) {
        showFragment(
            fragmentManager,
            DepositMethodFragment.newInstance(payload),
            containerId,
            true,
            AnimationType.VERTICAL,
            "wallet_screen"
        )
    }

    /**
     * The country choice can only come back through the listener given to FACTORY. The entry is
     * vertical and unnamed.
     */
    fun showDepositSelectCountry(
        fragmentManager: FragmentManager,
        containerId: Int,
        countrySelectListener: CountrySelectListener
    ) {
        showFragment(
            fragmentManager,
            DepositSelectCountryFragment.FACTORY.newInstance(countrySelectListener),
            containerId,
            true,
            AnimationType.VERTICAL,
            null
        )
    }

    /**
     * Both the payload and the listener go to the factory. The horizontal, unnamed entry keeps
     * this screen out of the wallet group.
     */
    fun showDepositSelectFunds(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: DepositSelectFundsPayload,
        depositSelectFundsListener: DepositSelectFundsListener
    ) {
        showFragment(
            fragmentManager,
            DepositSelectFundsFragment.factory.newInstance(payload, depositSelectFundsListener),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * The DeviceDetailsEvent is passed to newInstance unchanged. The entry is horizontal and
     * unnamed, so Back returns to whatever screen lies beneath it.
     */
    fun showMyDeviceDetails(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: DeviceDetailsEvent
    ) {
        showFragment(
            fragmentManager,
            MyDeviceDetailsFragment.newInstance(payload),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * Takes no arguments and uses a horizontal, unnamed entry.
     */
    fun showMyDevices(
        fragmentManager: FragmentManager,
        containerId: Int
    ) {
        showFragment(
            fragmentManager,
            MyDevicesFragment.newInstance(),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * "payment_method_screen" is used only here, so a pop by that name reaches only entries
     * created by this method.
     */
    fun showPaymentMethod(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: PaymentMethodPayload,
        paymentMethodListener: PaymentMethodFragment.PaymentMethodListener
    ) {
        showFragment(
            fragmentManager,
            PaymentMethodFragment.FACTORY.newInstance(payload, paymentMethodListener),
            containerId,
            true,
            AnimationType.VERTICAL,
            "payment_method_screen"
        )
    }

    /**
     * Named "simple_trade_back_stack", so the selection screen is removed along with the trade
     * flow by a pop of that group.
     */
    fun showPaymentMethodSelect(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: PaymentMethodSelectPayload
    ) {
        showFragment(
            fragmentManager,
            PaymentMethodSelectFragment.factory.newInstance(payload),
            containerId,
            true,
            AnimationType.TRANSITION,
            "simple_trade_back_stack"
        )
    }

    /**
     * Takes no arguments. Horizontal, unnamed entry.
     */
    fun showPaymentOptions(
        fragmentManager: FragmentManager,
        containerId: Int,
    ) {
        showFragment(
            fragmentManager,
            PaymentOptionsFragment.newInstance(),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * Takes no arguments and uses a horizontal, unnamed entry, like showPaymentOptions.
     */
    fun showPersonalInformation(
        fragmentManager: FragmentManager,
        containerId: Int,
    ) {
        showFragment(
            fragmentManager,
            PersonalInformationFragment.newInstance(),
            containerId,
            true,
            AnimationType.TRANSITION,
            null
        )
    }

    /**
     * Shares "phone_number_screen" with showPhoneNumber, so a pop by that name can clear both the
     * number and code screens. The payload and listener go to FACTORY.
     */
    fun showPhoneCode(
        fragmentManager: FragmentManager,
        containerId: Int,
        payload: PhoneCodePayload,
        phoneCodeListener: PhoneCodeListener
    ) {
        showFragment(
            fragmentManager,
            PhoneCodeFragment.FACTORY.newInstance(payload, phoneCodeListener),
            containerId,
            true,
            AnimationType.TRANSITION,
            "phone_number_screen"
        )
    }
}
