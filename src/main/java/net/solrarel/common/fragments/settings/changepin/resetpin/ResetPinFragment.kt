/*
 * Shows the reset-PIN screen: a toolbar whose navigation closes settings, a logout button that
 * forwards to the view model, and an observer on resetPinState. Each LCE emission is wrapped in a
 * new ResetPinViewModelObserver that handles it at once. Loading toggles the base loading state,
 * errors show the error's own message briefly, and content shows the returned message for longer.
 * loadData is the only hook that asks the view model for data, because refreshData does nothing.
 */
package net.solrarel.common.fragments.settings.changepin.resetpin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_reset_pin.*
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.extensions.closeSettings
import net.solrarel.common.extensions.observe
import net.solrarel.common.ui.base.BaseFragment2
import timber.log.Timber

class ResetPinFragment : BaseFragment2() {

    companion object {
        fun newInstance() = ResetPinFragment()
    }

    private lateinit var viewModel: ResetPinViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the base fragment's factory, so its dependencies are supplied
        // there.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(ResetPinViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is set through the base class, and the returned view is the root of that
        // content view.
        setContentView(inflater, R.layout.fragment_reset_pin)
        return contentView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupLogoutButton()
        observe(viewModel.resetPinState(), viewLifecycleOwner) { ResetPinViewModelObserver(it) }
    }

    override fun refreshData() {
        // ignore
    }

    override fun loadData() {
        viewModel.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ResetPinViewModelObserver(lce: LceState<ResetPinData>) :
        LceSubscriber<ResetPinData>() {
        init {
            handle(lce)
        }

        override fun onEmpty(isEmpty: Boolean) {
            Timber.e("[app] accountSettings onEmpty $isEmpty")
        }

        /**
         * Unlike the loading and empty paths, the error's own message is shown to the user.
         */
        override fun onError(error: LceError) {
            view?.also {
                Snackbar.make(it, error.errorMessage, Snackbar.LENGTH_SHORT).show()
            }
        }

        override fun onLoading(isLoading: Boolean) {
            setIsLoading(isLoading)
        }

        override fun onContent(data: ResetPinData) {
            view?.also {
                Snackbar.make(it, data.message, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun setupLogoutButton() {
        // setupViews runs before the synthetic bLogout reference gets its listener.
        setupViews()
        bLogout.setOnClickListener {
            viewModel.logout()
        }
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.settings_changepin_reset_pin_title))
        initToolbar(requireContext())
        // Back navigation closes the whole settings flow instead of popping only this screen.
        setNavigationAction { closeSettings() }
        showToolbar()
    }
}
