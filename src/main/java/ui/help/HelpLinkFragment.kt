/*
 * Shows a screen inside the base fragment's container whose only action opens the current
 * environment's address in a custom tab. The toolbar's first two items are hidden and
 * pull-to-refresh is disabled. The lock and refresh callbacks do nothing.
 */
package ui.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentRootCheckBinding
import app.util.CookieHelper
import app.providers.EnvironmentProvider

class HelpLinkFragment : HiltFragmentBase() {

    private lateinit var binding: FragmentRootCheckBinding

    /**
     * Must be assigned before the button is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var environmentProvider: EnvironmentProvider

    companion object {
        fun newInstance() = HelpLinkFragment()
    }

    override fun onLocked() {}

    override fun onRefresh() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is attached into the base container, and the base root is returned as this
        // fragment's view.
        binding = FragmentRootCheckBinding.inflate(layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()
    }

    private fun setupToolbar() {
        hideFirstAndSecondItems()
    }

    private fun setupRefresh() {
        disableRefresh()
        binding.bAction.setOnClickListener {
            CookieHelper.openCustomTab(requireContext(), "https://${environmentProvider.getEnvironment().url}")
        }
    }
}
