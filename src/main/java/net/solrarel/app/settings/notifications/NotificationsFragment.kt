/*
 * Displays notification settings as a list inside the base toolbar layout, and sends list
 * interactions to NotificationsViewModel. onCreateView places this screen's layout inside the base
 * container. onViewCreated subscribes to the view model's state and event streams, then sets up
 * the toolbar and the RecyclerView adapter. Each state emission is drawn as a loading indicator, a
 * snackbar or new list content. The adapter is assigned in onViewCreated, and onDataLoaded uses
 * it.
 */
package net.solrarel.app.settings.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.SettingsCallbacks
import app.databinding.FragmentNotificationsBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack

internal class NotificationsFragment : HiltNotificationsFragment() {

    private lateinit var binding: FragmentNotificationsBinding

    private val viewModel: NotificationsViewModel by viewModels()

    private lateinit var adapter: NotificationsAdapter

    @Inject
    lateinit var settingsNavigationController: SettingsCallbacks

    companion object {
        fun create() = NotificationsFragment()
    }

    /**
     * This refresh hook calls refreshNotifications, while onLocked calls loadNotifications.
     */
    override fun onRefresh() {
        viewModel.refreshNotifications()
    }

    override fun onLocked() {
        viewModel.loadNotifications()
    }

    /**
     * The empty-state event is the only one handled here, and it opens the about screen through
     * the injected callbacks.
     */
    private fun handleEvent(event: NotificationsEvent) {
        when (event) {
            is NotificationsEmptyState -> {
                settingsNavigationController.onAboutClicked()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding attaches itself to the base toolbar container, so the view returned is
        // bindingBase.root and not binding.root.
        binding = FragmentNotificationsBinding.inflate(
            layoutInflater,
            bindingBaseToolbar.lBaseToolbarFragmentContainer,
            true
        )

        // return the base root view
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted state builds a new ListObserver, which renders it from its init block; no
        // renderer is kept between emissions.
        viewModel.state.observe(viewLifecycleOwner) { lce -> ListObserver(lce) }
        viewModel.event.observe(viewLifecycleOwner) { event -> handleEvent(event) }

        setToolbarTitleRes(R.string.settings_notifications_title)
        setToolbarTitleDescription(getString(R.string.settings_notifications_title))
        setupToolbar(requireContext())
        setNavigationAction {
            this.popBackStack()
        }

        /** RecyclerView set up with item click listener delegation*/
        adapter = NotificationsAdapter(
            object : NotificationsAdapter.NotificationItemListener {
                // Clicks and toggles are passed to the view model unchanged, so the adapter holds
                // no state logic.
                override fun onToggleChanged(item: ToggleItem, isChecked: Boolean) {
                    viewModel.onToggleChanged(item, isChecked)
                }

                override fun onParametersItemClicked(item: ParametersItem) {
                    viewModel.onParametersItemClicked(item)
                }
            }
        )

        binding.rvNotifications.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNotifications.adapter = adapter
    }

    /**
     * This is an inner class so it can reach the fragment's adapter, requireView, getString and
     * setRefreshing.
     */
    private inner class ListObserver(
        lce: LceState<NotificationsData>,
    ) : LceRenderer<NotificationsData>() {
        init {
            render(lce)
        }

        override fun showContent(data: NotificationsData) {
            onDataLoaded(data)
        }

        /**
         * The error details are ignored, and a generic message is shown instead.
         */
        override fun showError(error: UseCaseError) {
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        override fun showLoading(loading: Boolean) {
            setRefreshing(loading)
        }

        private fun onDataLoaded(data: NotificationsData) {
            adapter.submitList(data.notificationItems)
        }
    }
}
