/*
 * Shows a semi-transparent shadow overlay that fades in once its view is created and fades out
 * before removing itself from the back stack. The close icon, a tap on the shadow and the back key
 * all start the CLOSE transition. That transition animates alpha and then pops the fragment after
 * a delay. onBackPressed returns true, so back presses are consumed here and not passed on.
 */
package app.transition

import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import app.databinding.HelpBinding
import app.util.ViewAnimations
import net.solrarel.app.base.BaseFragment
import net.solrarel.app.R

class ShadowFragment : BaseFragment() {
    enum class Transition {
        OPEN,
        CLOSE
    }

    private lateinit var binding: HelpBinding

    /**
     * The fade runs for half of the configured duration, while the pop waits for the full
     * duration. For example, 300 ms gives a 150 ms fade and a pop at 300 ms.
     */
    private fun animateTransition(transition: Transition) {
        val duration = resources.getInteger(R.integer.fragment_alpha_transition_anim).toLong()
        runAlphaAnimation(transition, duration)

        when (transition) {
            // Posting on the shadow view delays the pop until after the fade, so the overlay is
            // gone before the fragment is removed.
            Transition.CLOSE -> binding.lShadow.postDelayed(
                {
                    popFragment()
                },
                duration,
            )
            else -> Unit
        }
    }

    private fun popFragment() {
        parentFragmentManager.popBackStack()
    }

    override fun onLocked() {
    }

    private fun runAlphaAnimation(transition: Transition, duration: Long) {
        ViewAnimations.animateProperties(
            binding.lShadow,
            0L,
            duration / 2L,
            LinearInterpolator(),
            *arrayOf(
                when (transition) {
                    // Alpha moves only between 0 and 0.5, so the overlay never becomes fully
                    // opaque.
                    Transition.CLOSE -> PropertyValuesHolder.ofFloat("alpha", 0.5f, 0f)
                    Transition.OPEN -> PropertyValuesHolder.ofFloat("alpha", 0f, 0.5f)
                },
            ),
        )
    }

    private fun setupListeners() {
        binding.ivClose.setOnClickListener(::onCloseClicked)
        binding.lShadow.setOnClickListener(::onShadowClicked)

        animateTransition(Transition.OPEN)
    }

    private fun onCloseClicked(v: View) {
        animateTransition(Transition.CLOSE)
    }

    private fun onShadowClicked(v: View) {
        animateTransition(Transition.CLOSE)
    }

    override fun onBackPressed(fragment: Fragment) = run {
        animateTransition(Transition.CLOSE)
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = HelpBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
    }

    companion object {
        fun newInstance() = ShadowFragment()
    }
}
