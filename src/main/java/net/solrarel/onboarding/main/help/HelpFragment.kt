/*
 * Shows a help panel that slides in over a half-transparent shadow and slides back out before
 * leaving the screen. onViewCreated wires the close icon and the shadow to runTransition(CLOSE)
 * and then starts runTransition(OPEN), and back presses take the same close path. runTransition
 * drives two animations from one integer duration resource: the panel's enter or exit animation,
 * and a shadow alpha fade over half that time. The isClosing flag makes closing run once per view,
 * and onDestroyView resets it.
 */
package net.solrarel.onboarding.main.help

import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import net.solrarel.app.helpers.AnimationHelper
import net.solrarel.onboarding.AnimIds
import net.solrarel.onboarding.IntegerIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.id as ViewIds
import net.solrarel.onboarding.base.BackPressHandler

class HelpFragment : BackPressHandler() {
    enum class TransitionState { OPEN, CLOSE }

    /**
     * Set on the first close request, so repeated taps or back presses start neither a second exit
     * animation nor a second delayed G0 call. It is cleared in onDestroyView.
     */
    private var isClosing = false

    private fun runTransition(state: TransitionState) {
        if (state == TransitionState.CLOSE) {
            if (isClosing) return
            isClosing = true
        }
        // The panel and the delayed G0 use the full length and the shadow fade uses half of it.
        // For example, a resource value of 300 gives a shadow fade of 150, and G0 is posted 300 ms
        // later.
        val duration = resources.getInteger(IntegerIds.fragment_alpha_transition_anim).toLong()
        animateHelpPanel(state)
        animateShadow(state, duration)

        when (state) {
            // Leave the screen once the closing animation has finished
            TransitionState.CLOSE -> requireView().findViewById<FrameLayout>(ViewIds.lShadow).postDelayed({
                // isAdded skips G0 if the fragment was removed while the callback was pending.
                if (isAdded) parentFragmentManager.G0()
            }, duration)
            TransitionState.OPEN -> Unit
        }
    }

    private fun animateShadow(state: TransitionState, duration: Long) {
        // The shadow goes from clear to half opacity when opening and back to clear when closing,
        // and it never becomes fully opaque.
        val fade = if (state == TransitionState.OPEN)
            PropertyValuesHolder.ofFloat("alpha", 0f, 0.5f)
        else
            PropertyValuesHolder.ofFloat("alpha", 0.5f, 0f)

        AnimationHelper.animate(
            requireView().findViewById<FrameLayout>(ViewIds.lShadow),
            0L,
            duration / 2,
            LinearInterpolator(),
            fade)
    }

    private fun animateHelpPanel(state: TransitionState) {
        val animation = when (state) {
            TransitionState.OPEN -> AnimIds.enter_from_right
            TransitionState.CLOSE -> AnimIds.exit_to_right
        }
        val transition = AnimationUtils.loadAnimation(context, animation)
        requireView().findViewById<ConstraintLayout>(ViewIds.lHelp).startAnimation(transition)
    }

    override fun onBackPressed(fragment: Fragment): Boolean {
        runTransition(TransitionState.CLOSE)
        // Always reports the press as handled. The fragment leaves only when the close animation's
        // delayed callback runs.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        super.onCreateView(inflater, container, savedInstanceState).let {
            inflater.inflate(LayoutIds.fragment_help, container, false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
    }

    private fun setupListeners() {
        requireView().findViewById<ImageView>(ViewIds.ivClose).setOnClickListener {
            runTransition(TransitionState.CLOSE)
        }

        requireView().findViewById<FrameLayout>(ViewIds.lShadow).setOnClickListener {
            runTransition(TransitionState.CLOSE)
        }

        // Opening starts only after the listeners are set, so a tap during the slide-in can
        // already begin closing.
        runTransition(TransitionState.OPEN)
    }

    override fun onDestroyView() {
        isClosing = false
        super.onDestroyView()
    }

    companion object {
        fun create(): HelpFragment = HelpFragment()
    }
}
