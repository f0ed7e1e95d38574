/*
 * Shows a link-expired screen whose single action button sends the user back to country selection.
 * onCreateView inflates the content into the base toolbar container. onViewCreated then removes
 * the navigation icon and builds the button's text and click handler, so binding exists before any
 * setup runs. Clicking clears the parent fragment manager's back stack and opens country selection
 * in lContainer.
 */
package app.injection

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.databinding.LinkExpiredFragmentBinding
import app.navigation.Navigator
import net.solrarel.app.R
import net.solrarel.onboarding.selectcountry.SelectCountryPayload

class LinkExpiredFragment : BaseInjectedFragment(), InjectedFragment {

    private lateinit var binding: LinkExpiredFragmentBinding

    companion object {
        fun newInstance(): LinkExpiredFragment {
            return LinkExpiredFragment()
        }
    }

    private fun setupToolbar() {
        clearNavigationIcon()
    }

    private fun setupActionText() {
        val prefix = getString(R.string.onboarding_link_expired_action_prefix)
        val suffix = getString(R.string.onboarding_link_expired_action_suffix)

        val text = "$prefix $suffix"
        val spannable = SpannableStringBuilder(text).apply {
            // Colors only characters 0 until prefix.length; the joining space and the suffix keep
            // the button's own text color.
            setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_text)), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        binding.bTryAgain.text = spannable
        binding.bTryAgain.setOnClickListener {
            onTryAgainClicked(it)
        }
    }

    private fun onTryAgainClicked(it: View) {
        // Pops back to the entry with id 0 inclusively, removing that entry and every entry above
        // it before the new screen is shown.
        parentFragmentManager.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        Navigator.showSelectCountry(parentFragmentManager, R.id.lContainer, SelectCountryPayload())
    }

    private fun setupContent() {
        setupActionText()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = LinkExpiredFragmentBinding.inflate(layoutInflater, bindingBaseToolbar.lBaseToolbarFragmentContainer, true)
        // Returns the base layout's root, because the content was attached inside its toolbar
        // container rather than returned directly.
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupContent()
    }
}
