/*
 * Builds and commits fragment transactions for the onboarding screens, placing each new fragment
 * into a container ID chosen by the caller. Each public show method creates its fragment through
 * newInstance, sometimes with a payload, and hands it to showFragment. showFragment picks one of
 * three slide animations or none, adds the fragment without removing what is already in the
 * container, and can record a back-stack entry. Callers pass in the FragmentManager, so the object
 * holds no state of its own. OnboardingActivity and OnboardingRouter call it with R.id.lContainer.
 */
package net.solrarel.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import net.solrarel.common.listener.RefreshVerificationListener
import net.solrarel.common.banner.BannerPayload
import net.solrarel.common.payload.FeatureStatusPayload
import net.solrarel.common.payload.VerificationStatusPayload
import net.solrarel.app.onboarding.banner.BannerFragment
import net.solrarel.onboarding.main.challenge.ChallengeFragment
import net.solrarel.onboarding.challenge.ChallengePayload
import net.solrarel.onboarding.main.emailcheck.EmailCheckFragment
import net.solrarel.onboarding.emailcheck.EmailCheckPayload
import net.solrarel.onboarding.main.featurestatus.FeatureStatusFragment
import net.solrarel.onboarding.main.help.HelpFragment
import net.solrarel.onboarding.main.kyc.KycFormFragment
import net.solrarel.onboarding.main.login.LoginFragment
import net.solrarel.onboarding.main.loginexpired.LoginExpiredFragment
import net.solrarel.onboarding.main.logintwofa.LoginTwoFaFragment
import net.solrarel.onboarding.main.password.PasswordSetFragment
import net.solrarel.onboarding.main.register.RegisterFragment
import net.solrarel.onboarding.main.twofa.ResetTwoFaFragment
import net.solrarel.onboarding.main.twofa.ResetTwoFaPayload
import net.solrarel.onboarding.main.twofa.TwoFaFragment
import net.solrarel.onboarding.main.unblockdevice.UnblockDeviceFragment
import net.solrarel.onboarding.main.verification_status.VerificationStatusFragment
import net.solrarel.onboarding.screen.prompt.PromptFragment
import net.solrarel.onboarding.screen.initial.InitialFragment
import net.solrarel.app.R

object Navigator {
    /**
     * Horizontal push: the new fragment enters from the right while the old one exits to the left.
     * On a back-stack pop this reverses, with the old fragment re-entering from the left and the
     * new one exiting to the right.
     */
    private fun applyTransitionAnimation(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_left,
            R.anim.enter_from_left,
            R.anim.exit_to_right
        )
    }

    /**
     * Only the incoming fragment slides in from the right, and it slides back out on pop. The 0
     * resource IDs give no animation to the fragment beneath, which stays still.
     */
    private fun applyOverlayAnimation(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.enter_from_right,
            0,
            0,
            R.anim.exit_to_right
        )
    }

    /**
     * Same overlay pattern as applyOverlayAnimation but along the vertical axis: the fragment
     * rises from the bottom and drops back down when popped.
     */
    private fun applyVerticalAnimation(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.enter_from_bottom,
            0,
            0,
            R.anim.exit_to_bottom
        )
    }

    /**
     * This adds rather than replaces, so the previous fragment stays in the container under the
     * new one and keeps its state. The custom animations are set before add because they only
     * apply to operations added after them. commit() schedules the transaction asynchronously, and
     * the fragment library throws if it is called after the host has saved its state.
     */
    private fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, addToBackStack: Boolean, type: AnimationType = AnimationType.TRANSITION) {
        fragmentManager.beginTransaction().apply {
            when (type) {
                AnimationType.TRANSITION -> {
                    applyTransitionAnimation(this)
                    add(containerId, fragment)
                }
                AnimationType.OVERLAY -> {
                    applyOverlayAnimation(this)
                    add(containerId, fragment)
                }
                AnimationType.VERTICAL -> {
                    applyVerticalAnimation(this)
                    add(containerId, fragment)
                }
                else -> add(containerId, fragment)
            }

            // With this unnamed entry, a back press pops the whole transaction, removing the
            // fragment and playing the pop animations. Without it, back presses do not remove the
            // fragment.
            if (addToBackStack) {
                addToBackStack(null)
            }
        }
            .commit()
    }

    /**
     * Screens in this group use the default TRANSITION push and join the back stack unless noted
     * otherwise.
     */
    fun showChallenge(fragmentManager: FragmentManager, containerId: Int, challengePayload: ChallengePayload) { showFragment(fragmentManager, ChallengeFragment.newInstance(challengePayload), containerId, true) }

    fun showEmailCheck(fragmentManager: FragmentManager, containerId: Int, emailCheckPayload: EmailCheckPayload) {
        showFragment(fragmentManager, EmailCheckFragment.newInstance(emailCheckPayload), containerId, true)
    }

    /**
     * NONE falls through to the else branch, so the help screen appears with no animation but can
     * still be popped with back.
     */
    fun showHelp(fragmentManager: FragmentManager, containerId: Int) = showFragment(fragmentManager, HelpFragment.newInstance(), containerId, true, AnimationType.NONE)

    fun showPrompt(fragmentManager: FragmentManager, containerId: Int) = showFragment(fragmentManager, PromptFragment.newInstance(), containerId, true)

    fun showLogin(fragmentManager: FragmentManager, containerId: Int) { showFragment(fragmentManager, LoginFragment.newInstance(), containerId, true) }

    /**
     * This screen has no back-stack entry, so a back press cannot pop it off. OnboardingRouter
     * shows it for token-expired deep links.
     */
    fun showLoginExpired(fragmentManager: FragmentManager, containerId: Int) { showFragment(fragmentManager, LoginExpiredFragment.newInstance(), containerId, false) }

    fun showRegister(fragmentManager: FragmentManager, containerId: Int) { showFragment(fragmentManager, RegisterFragment.newInstance(), containerId, true) }

    fun showPasswordSet(fragmentManager: FragmentManager, containerId: Int, activationLink: String) { showFragment(fragmentManager, PasswordSetFragment.newInstance(activationLink), containerId, true) }

    /**
     * This is the root screen, with no animation and no back-stack entry, so back presses do not
     * pop it. OnboardingActivity shows it once, on first creation.
     */
    fun showInitialScreen(fragmentManager: FragmentManager, containerId: Int) = showFragment(fragmentManager, InitialFragment.newInstance(), containerId, false, AnimationType.NONE)

    fun showLoginTwoFa(fragmentManager: FragmentManager, containerId: Int) { showFragment(fragmentManager, LoginTwoFaFragment.newInstance(), containerId, true) }

    /**
     * From here to the end, each screen slides up from the bottom via VERTICAL and joins the back
     * stack. The listener is handed straight to BannerFragment.newInstance.
     */
    fun showBanner(fragmentManager: FragmentManager, containerId: Int, payload: BannerPayload, refreshVerificationListener: RefreshVerificationListener) {
        showFragment(fragmentManager, BannerFragment.newInstance(payload, refreshVerificationListener), containerId, true, AnimationType.VERTICAL)
    }

    fun showFeatureStatus(fragmentManager: FragmentManager, containerId: Int, payload: FeatureStatusPayload) {
        showFragment(fragmentManager, FeatureStatusFragment.newInstance(payload), containerId, true, AnimationType.VERTICAL)
    }

    fun showKycForm(fragmentManager: FragmentManager, containerId: Int) {
        showFragment(fragmentManager, KycFormFragment.newInstance(), containerId, true, AnimationType.VERTICAL)
    }

    fun showResetTwoFa(fragmentManager: FragmentManager, containerId: Int, payload: ResetTwoFaPayload) {
        showFragment(fragmentManager, ResetTwoFaFragment.newInstance(payload), containerId, true, AnimationType.VERTICAL)
    }

    fun showTwoFa(fragmentManager: FragmentManager, containerId: Int) {
        showFragment(fragmentManager, TwoFaFragment.newInstance(), containerId, true, AnimationType.VERTICAL)
    }

    fun showUnblockDevice(fragmentManager: FragmentManager, containerId: Int) {
        showFragment(fragmentManager, UnblockDeviceFragment.newInstance(), containerId, true, AnimationType.VERTICAL)
    }

    fun showVerificationStatus(fragmentManager: FragmentManager, containerId: Int, payload: VerificationStatusPayload) {
        showFragment(fragmentManager, VerificationStatusFragment.newInstance(payload), containerId, true, AnimationType.VERTICAL)
    }

    /**
     * NONE has no case of its own in showFragment and is handled by its else branch.
     */
    enum class AnimationType { TRANSITION, OVERLAY, VERTICAL, NONE }
}
