/*
 * Base onboarding fragment that inflates the shared base layout as the root of each subclass view.
 * It makes that root swallow all touches and gives the hosting activity a back-press hook.
 */
package net.solrarel.app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.databinding.OnboardingBaseBinding

open class BindingFragment : Fragment() {
    lateinit var bindingBase: OnboardingBaseBinding

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        bindingBase = OnboardingBaseBinding.inflate(layoutInflater, container, false)
        bindingBase.root.setOnTouchListener { view: View, event: MotionEvent ->
            consumeTouch(view, event)
        }
        return bindingBase.root
    }

    // prevent clicking on views below
    private fun consumeTouch(view: View, event: MotionEvent): Boolean = true

    /**
     * Return true to claim the back press. OnboardingActivity then stops asking other fragments
     * and skips its default back handling.
     */
    open fun onChildBackPressed(fragment: Fragment): Boolean = false
}
