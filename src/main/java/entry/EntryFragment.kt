/*
 * Shows the entry screen and routes its three buttons into R.id.lContainer through the parent
 * fragment manager. Register sends an analytics event and opens country selection, help opens the
 * shadow screen, and login opens the login screen. The view binding is inflated in onCreateView,
 * and only after that does onViewCreated call setupListeners, which reads it.
 */
package entry

import app.providers.DebugSettingsStore
import app.providers.EnvironmentProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.StartBinding
import app.analytics.AnalyticsEvent3 as AppAnalyticsEvent
import net.solrarel.app.AppVersionProvider
import javax.inject.Inject
import app.navigation.Navigator
import app.user.TestUser
import net.solrarel.app.R
import net.solrarel.onboarding.login.LoginPayload
import net.solrarel.onboarding.selectcountry.SelectCountryPayload

class EntryFragment : Hilt_EntryFragment() {

    private var testUser: TestUser? = null

    @Inject
    lateinit var environmentProvider: EnvironmentProvider

    @Inject
    lateinit var appVersionProvider: AppVersionProvider

    @Inject
    lateinit var testUserProvider: DebugSettingsStore

    /**
     * This is assigned in onCreateView, and because it is lateinit, reading it any earlier throws.
     */
    private lateinit var binding: StartBinding

    private fun setupListeners() {
        // The content descriptions are literal strings rather than string resources, so they stay
        // the same in every locale.
        binding.apply {
            tvTitle.contentDescription = "entry_title_label"
            bRegister.contentDescription = "register_button"
            bLogin.contentDescription = "sign_in_button"
            lEnvironmentSpinner.contentDescription = "env_dropdown"

            bRegister.setOnClickListener { onRegisterClick(it) }
            bHelp.setOnClickListener { onHelpClick(it) }
            bLogin.setOnClickListener { onLoginClick(it) }
        }
    }

    private fun onRegisterClick(view: View) {
        // This records that sign-up has started before the country screen replaces this one.
        analytics.identifyUser(AppAnalyticsEvent.StartSignUpEvent.create())
        // Registration starts with a default-constructed SelectCountryPayload, so nothing from
        // this screen is passed along.
        Navigator.showSelectCountry(
            parentFragmentManager,
            R.id.lContainer,
            SelectCountryPayload(),
        )
    }

    private fun onHelpClick(view: View) {
        Navigator.showShadow(
            parentFragmentManager,
            R.id.lContainer,
        )
    }

    private fun onLoginClick(view: View) {
        Navigator.showLogin(
            parentFragmentManager,
            R.id.lContainer,
            LoginPayload(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated with attachToParent set to false because the fragment manager
        // adds the returned root to the container itself.
        binding = StartBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * The override has an empty body, so this screen takes no action on this callback.
     */
    override fun onLocked() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
    }

    companion object {

        /**
         * The fragment takes no arguments, so no Bundle is needed to rebuild it.
         */
        fun create(): EntryFragment {
            return EntryFragment()
        }
    }
}
