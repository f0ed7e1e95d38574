/*
 * Shows a screen with a logout button and renders the logout progress from ResetPinViewModel.
 * onViewCreated sets up the toolbar, the button and the state observer in that order. Each state
 * emission builds a new LceObserver, which renders at once. Loading drives the refresh indicator,
 * content shows the logout message in a long snackbar, and an error shows its description in a
 * short snackbar.
 */
package net.solrarel.app.settings.changepin.resetpin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import app.databinding.ResetPinFragmentBinding
import app.error.UseCaseError
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import timber.log.Timber

class ResetPinFragment : Hilt_ResetPinFragment() {

    private lateinit var binding: ResetPinFragmentBinding

    private val viewModel by viewModels<ResetPinViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The layout is attached straight into the base container (attachToRoot is true), so the
        // view returned is bindingBase.root and not binding.root.
        binding = ResetPinFragmentBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true
        )

        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()
        setupObservers()
    }

    private fun setupToolbar() {
        setToolbarTitle(
            getString(R.string.settings_changepin_reset_pin_title)
        )
        setToolbarTitleDescription(
            getString(R.string.settings_changepin_reset_pin_title)
        )
        setToolbarNavIcon(
            requireContext()
        )

        setNavigationAction { popBackStack() }
        setNavigationDescription("back_button")
    }

    private fun setupRefresh() {
        // The refresh gesture is disabled here, yet LceObserver still calls setRefreshing to show
        // loading.
        disableRefresh()
        binding.bLogout.setOnClickListener {
            viewModel.logout()
        }
        // Accessibility labels are set from fixed literal strings, not string resources.
        binding.tvTitle.contentDescription = "full_screen_title_label"
        binding.tvSubtitle.contentDescription = "full_screen_description_label"
        binding.bLogout.contentDescription = "full_screen_positive_button"
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner ties updates to the view's lifetime. Each emission
        // creates a throwaway LceObserver, so nothing is kept between renders.
        observe(viewModel.state, viewLifecycleOwner) { LceObserver(it) }
    }

    override fun onLocked() {
        viewModel.onRetry()
    }

    override fun onRefresh() {
    }

    /**
     * Adapts one LceState to this screen through the LceRenderer callbacks. It reaches the
     * fragment's view and snackbar helpers as an inner class.
     */
    inner class LceObserver(
        state: LceState<ResetPinState>
    ) : LceRenderer<ResetPinState>() {

        init {
            // Rendering happens during construction, which is why the observer lambda only has to
            // instantiate this class.
            render(state)
        }

        override fun showLoading(loading: Boolean) {
            setRefreshing(loading)
        }
        override fun showContent(data: ResetPinState) {
            showLogoutMessage(data)
        }
        override fun showError(error: UseCaseError) {
            requireView().makeSnackbar(
                message = error.description,
                duration = Snackbar.LENGTH_SHORT
            )
        }
        override fun showEmpty(empty: Boolean) {
            // An empty state is only logged; nothing on screen changes.
            Timber.e("[app] accountSettings onEmpty $empty")
        }

        private fun showLogoutMessage(data: ResetPinState) {
            requireView().makeSnackbar(
                message = data.logoutMessage,
                duration = Snackbar.LENGTH_LONG
            )
        }
    }

    companion object {
        fun createFragment() = ResetPinFragment()
    }
}
