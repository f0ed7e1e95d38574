/*
 * Shows the account settings screen with a sign-out row and, only when the launch payload asks for
 * it, a deactivate row. newInstance stores an AccountSettingsPayload in the arguments, and
 * setupRefresh reads it back to decide which rows appear. Tapping sign-out opens a confirmation
 * bottom sheet whose action button starts AccountSettingsViewModel.logout. Each state the view
 * model then emits is rendered through a fresh AccountSettingsLceObserver, and the content state
 * shows a snackbar and finishes the activity.
 */
package net.solrarel.app.settings.accountsettings

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks.SettingsCallbacks
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AccountSettingsBinding
import app.error.UseCaseError
import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.common.extensions.hide
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeLiveData
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.show
import timber.log.Timber

@AndroidEntryPoint
internal class AccountSettingsFragment : AccountSettingsFragmentBase() {

    /**
     * Assigned in onCreateView, so setupRefresh and other view work must only run after view
     * creation or this throws.
     */
    private lateinit var binding: AccountSettingsBinding

    @Inject
    lateinit var settingsNavigationController: SettingsCallbacks
    private val viewModel: AccountSettingsViewModel by viewModels()

    /**
     * Built once per fragment instance and reused across view recreations; each listener forwards
     * the clicked view to its handler.
     */
    private val onLogoutAccountListener = View.OnClickListener { onLogoutClicked(it) }
    private val onDeactivateAccountListener = View.OnClickListener { onDeactivateClicked(it) }

    override fun onRefresh() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call must come first because it sets up bindingBase and its container, which
        // the inflation below attaches into and whose root is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = AccountSettingsBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseToolbarRepoFragmentContainer,
            true
        )

        // Every emission builds a new AccountSettingsLceObserver whose init renders that state at
        // once; tying it to viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.state.observeLiveData(viewLifecycleOwner) { lce -> AccountSettingsLceObserver(lce) }
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()
    }

    private fun setupRefresh() {
        // Pull-to-refresh is turned off here, yet showLoading still drives the refreshing
        // indicator while logout runs.
        disableRefresh()

        // The typed getParcelable overload only exists from API 33 on
        val payload: AccountSettingsPayload? =
            if (arguments?.containsKey(ACCOUNT_SETTINGS_PAYLOAD) == true) {
                arguments?.let { args ->
                    val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelable(ACCOUNT_SETTINGS_PAYLOAD, Parcelable::class.java)
                    } else {
                        args.getParcelable<Parcelable>(ACCOUNT_SETTINGS_PAYLOAD)
                    }
                    // newInstance stores exactly this type under the key, so the cast relies on
                    // that; any other value stored under the key fails here.
                    parcelable as AccountSettingsPayload
                }
            } else {
                null
            }

        with(binding) {
            tvLogout.contentDescription = "sign_out_label"
            tvLogoutMessage.contentDescription = "sign_out_description_label"
            tvDeactivate.contentDescription = "close_account_label"
            tvDeactivateMessage.contentDescription = "close_account_description_label"

            lLogoutAccount.setOnClickListener(onLogoutAccountListener)

            // A missing payload and showDeactivateAccount = false both fall into the hidden
            // branch, so the deactivate row appears only on an explicit true.
            if (payload != null && payload.showDeactivateAccount) {
                lDeactivateAccount.show()
                lDividerDeactivate.show()
                lDeactivateAccount.setOnClickListener(onDeactivateAccountListener)
                tvDeactivateMessage.text =
                    getString(R.string.settings_account_deactivate_message)
            } else {
                lDeactivateAccount.hide()
                lDividerDeactivate.hide()
            }
        }
    }

    override fun onLocked() {
        viewModel.refresh()
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.settings_account_settings))
        setToolbarTitleDescription(getString(R.string.settings_account_settings))
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener { onBackClicked(it) }
        setNavigationDescription("back_button")
    }

    private fun onBackClicked(view: View) {
        popBackStack()
    }

    private fun onDeactivateClicked(view: View?) {
        // Sends the deactivate event, then hands off to the navigation callback; no deactivation
        // happens in this fragment.
        analytics.identifyUser(AnalyticsEvent.DeactivateAccountEvent.create())
        settingsNavigationController.onPrivacyClicked()
    }

    private fun onLogoutClicked(view: View?) {
        val dialog = PayloadBottomSheetDialog.newInstance(
            BottomSheetDialogPayload(
                type = MessageType.GENERIC,
                title = getString(R.string.settings_account_logout_dialog_message),
                actionButtonText = getString(R.string.settings_account_logout),
                actionButtonStyle = R.style.Button_Destructive_Filled,
                actionButtonAccessId = "popup_sign_out_button",
                closeButtonText = getString(R.string.cancel),
                isCancelable = true
            )
        )
        // Only the action button starts logout; no other listener is set, so cancelling the sheet
        // leaves everything unchanged.
        dialog.setOnActionListener {
            analytics.identifyUser(AnalyticsEvent.LogoutEvent.create())
            viewModel.logout()
        }
        dialog.show(
            parentFragmentManager,
            "bottom_sheet_dialog"
        )
    }

    companion object {
        private const val ACCOUNT_SETTINGS_PAYLOAD = "account_settings_payload"

        /**
         * Use this rather than the bare constructor so the payload argument exists; without it
         * setupRefresh sees a null payload and hides the deactivate row.
         */
        fun newInstance(payload: AccountSettingsPayload): AccountSettingsFragment {
            val instance = AccountSettingsFragment()
            instance.putArgument(ACCOUNT_SETTINGS_PAYLOAD, payload)
            return instance
        }
    }

    /**
     * A short-lived adapter: one instance is created per emitted LceState, renders it from init,
     * and is then dropped.
     */
    internal inner class AccountSettingsLceObserver(lce: LceState<AccountSettingsState>) :
        LceRenderer<AccountSettingsState>() {

        override fun showEmpty(isEmpty: Boolean) {
            Timber.e("[app] accountSettings onEmpty $isEmpty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] accountSettings onError $error")
            requireView().makeSnackbar(error.description, -1)
        }

        override fun showLoading(isLoading: Boolean) {
            Timber.e("[app] accountSettings onLoading $isLoading")
            setRefreshing(isLoading)
        }

        /**
         * Content means the logout call returned. Its message is shown and the hosting activity is
         * closed, whether logoutSuccessful is true or false.
         */
        override fun showContent(data: AccountSettingsState) {
            Timber.e("[app] accountSettings onContent $data")
            requireView().makeSnackbar(data.logoutMessage, 0)
            activity?.finish()
        }

        init {
            render(lce)
        }
    }
}
