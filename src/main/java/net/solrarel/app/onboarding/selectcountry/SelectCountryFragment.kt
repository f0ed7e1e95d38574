/*
 * Runs the onboarding residence screen, where the user picks a country and, when needed, a state,
 * then continues. onCreate reads a SelectCountryPayload from the arguments and passes it to
 * SelectCountryViewModel. The fragment then observes two view model streams: state, drawn by the
 * inner LceObserver, and one-off events, handled by renderEvent. Tapping either picker asks the
 * view model for a list; a ShowGenericSearch event opens a search screen, and the picked item goes
 * back through selectCountry or selectState. A SelectCountryEventSuccess event opens registration
 * with the chosen codes.
 */
package net.solrarel.app.onboarding.selectcountry

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.core.CrashLogger
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SelectCountryBinding
import app.providers.EnvironmentProvider
import app.error.UseCaseError
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.navigation.Navigator
import net.solrarel.app.R
import net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedFragment
import net.solrarel.app.search.SearchEventHandler
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption
import net.solrarel.onboarding.register.RegisterPayload
import net.solrarel.onboarding.selectcountry.ScreenState
import net.solrarel.onboarding.selectcountry.SearchType
import net.solrarel.onboarding.selectcountry.SelectCountryEvent
import net.solrarel.onboarding.selectcountry.SelectCountryEventSuccess
import net.solrarel.onboarding.selectcountry.SelectCountryPayload
import net.solrarel.onboarding.selectcountry.SelectCountryState
import net.solrarel.onboarding.selectcountry.SelectCountryViewModel
import net.solrarel.onboarding.selectcountry.ShowCountryNotSupported
import net.solrarel.onboarding.selectcountry.ShowGenericSearch
import net.solrarel.app.search.CountrySearchRequest
import net.solrarel.app.search.SearchItem
import timber.log.Timber
import app.util.KeyboardHelper
import app.util.ViewVisibility

@AndroidEntryPoint
class SelectCountryFragment : SelectCountryHiltFragment() {

    companion object {

        /**
         * newInstance stores the payload under this argument key and onCreate reads it back, so
         * both must use the same key.
         */
        private const val PAYLOAD = "select_country_payload"

        /**
         * If the fragment is built without this factory, onCreate finds no PAYLOAD key and skips
         * viewModel.initialize.
         */
        fun newInstance(payload: SelectCountryPayload): SelectCountryFragment {
            val fragment = SelectCountryFragment()
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }

    /**
     * Used once, in setupRefresh, to pick the country field hint from the detected push provider.
     */
    @Inject
    lateinit var getDeviceServicePlatform: MobileServicesUseCase

    @Inject
    lateinit var environmentProvider: EnvironmentProvider

    @Inject
    lateinit var crashLogger: CrashLogger

    /**
     * Assigned in onCreateView, so reading it earlier, for example from onCreate, throws.
     */
    private lateinit var binding: SelectCountryBinding
    private val viewModel: SelectCountryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the PAYLOAD key is missing, the whole block is skipped and the view model gets no
        // payload here.
        arguments?.takeIf { args -> args.containsKey(PAYLOAD) }?.let { args ->
            val value: Any? = when {
                // The branch depends on the supertypes declared by the payload class, checked
                // through Kotlin reflection, not on what the bundle actually holds. Parcelable is
                // tested first, so a class that implements both interfaces is read as Parcelable.
                SelectCountryPayload::class.isSubclassOf(Parcelable::class) -> {
                    // API 33 added the typed getter. Older versions fall back to the deprecated
                    // untyped one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable(PAYLOAD, Parcelable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<Parcelable>(PAYLOAD)
                    }
                }

                SelectCountryPayload::class.isSubclassOf(Serializable::class) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getSerializable(PAYLOAD, Serializable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getSerializable(PAYLOAD)
                    }
                }

                else -> throw UnsupportedOperationException("Not yet implemented")
            }

            // a present key with a null value fails the cast
            val payload = value as SelectCountryPayload
            // This runs on every onCreate, including after recreation, so the view model receives
            // the payload again each time.
            viewModel.initialize(payload)
        }

        // Keeps the soft keyboard hidden when the screen opens. The input fields are disabled, and
        // picking happens on the search screen.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated with attachToRoot true into the base container, so this method
        // returns bindingBase.root, not binding.root.
        binding = SelectCountryBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseRepoFragmentContainer,
            true,
        )

        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each state emission builds a new LceObserver, and its init block renders that state
        // right away.
        observe(viewModel.state, viewLifecycleOwner) { LceObserver(it) }
        // Events are tied to viewLifecycleOwner, so they are only handled while the view exists.
        observe(viewModel.event, viewLifecycleOwner, ::renderEvent)

        setupToolbar()
        setupRefresh()
    }

    /**
     * This override is required by the base class and is left empty on purpose.
     */
    override fun loadData() {
        // nothing to load here, the view model provides the data
    }

    private fun setupToolbar() {
        val context = requireContext()
        setToolbarNavIcon(context)
        // Hides the keyboard before popping, so it does not stay open over the previous screen.
        setNavigationClickListener {
            KeyboardHelper.hideKeyboard(requireActivity())
            popBackStack()
        }
    }

    private fun setupRefresh() {
        // Pull-to-refresh is turned off. showRefreshing is still driven by the loading flag in
        // LceObserver.
        disableRefresh()

        binding.bContinue.setOnClickListener(onContinueListener)

        with(binding) {
            bContinue.contentDescription = "continue_button"
            tvTitle.contentDescription = "register_residence_title_label"
            // The edit texts are disabled, so no typing is possible. The frame and icon listeners
            // below are the only way to open the lists.
            lSelectCountry.binding.etInputField.setEnabled(false)
            lSelectState.binding.etInputField.setEnabled(false)
            lSelectCountry.binding.etInputField.contentDescription = "residence_input"
            lSelectState.binding.etInputField.contentDescription = "state_input"
            lSelectCountry.setFrameClickListener {
                viewModel.showCountryList()
            }
            lSelectCountry.setIvIconListener {
                viewModel.showCountryList()
            }
            lSelectState.setFrameClickListener {
                viewModel.showStateList()
            }
            lSelectState.setIvIconListener {
                viewModel.showStateList()
            }
        }

        // HUAWEI and GOOGLE each get their own hint resource. Any other result keeps the hint from
        // the layout.
        when (getDeviceServicePlatform.detectMobileServices(Unit)) {
            PushProviderOption.HUAWEI -> {
                binding.lSelectCountry.setHint(getString(R.string.onboarding_select_country_residence_huawei))
            }

            PushProviderOption.GOOGLE -> {
                binding.lSelectCountry.setHint(getString(R.string.onboarding_select_country_residence))
            }

            else -> {
                // no hint for other platforms
            }
        }
    }

    private fun renderEvent(event: SelectCountryEvent) {
        // Logs every event at error level.
        Timber.e("[app] onboarding country renderEvent:$event")
        when (event) {
            is SelectCountryEventSuccess -> {
                // Registration is placed into R.id.lContainer of the parent fragment manager, with
                // the branch link data, country code and state code taken from the event.
                Navigator.showRegister(
                    parentFragmentManager,
                    R.id.lContainer,
                    RegisterPayload(
                        branchLinkData = event.branchLinkData,
                        countryCode = event.countryCode,
                        countryStateCode = event.countryStateCode,
                    ),
                )
            }

            is ShowGenericSearch -> {
                // event.title is used both as the visible title and as the title accessibility id.
                Navigator.showSearch(
                    parentFragmentManager,
                    R.id.lContainer,
                    CountrySearchRequest(
                        title = event.title,
                        titleAccessId = event.title,
                        searchAccessId = "search_input",
                        items = event.items,
                    ),
                    object : SearchEventHandler {

                        override fun onEvent(item: SearchItem, closeCallback: () -> Unit) {
                            // The search screen is closed first, and only then is the selection
                            // passed to the view model.
                            closeCallback.invoke()
                            // The searchType comes from the event that opened this search, so a
                            // picked item goes to the country or the state to match it.
                            when (event.searchType) {
                                SearchType.COUNTRY -> viewModel.selectCountry(item)
                                SearchType.STATE -> viewModel.selectState(item)
                                else -> {
                                    // NOT USED
                                }
                            }
                        }
                    },
                )
            }

            is ShowCountryNotSupported -> {
                Navigator.showCountryNotSupported(
                    parentFragmentManager,
                    R.id.lContainer,
                    object : CountryNotSupportedFragment.Listener {
                        override fun onBackToStart() {
                            // Goes back using the same popBackStack call as the toolbar navigation
                            // icon.
                            popBackStack()
                        }
                    },
                )
            }
        }
    }

    /**
     * Set when the fragment is constructed, so it already exists when setupRefresh attaches it.
     */
    private val onContinueListener = View.OnClickListener {
        viewModel.submitSelection()
    }

    inner class LceObserver(
        lce: LceState<SelectCountryState>,
    ) : LceRenderer<SelectCountryState>() {
        /**
         * Rendering happens in the constructor, so each observer draws only the one state it was
         * given.
         */
        init {
            render(lce)
        }

        override fun showContent(data: SelectCountryState) {
            Timber.e("[app] onboarding country  onContent data:$data")
            when (data.screenState) {
                // INIT and DATA pass opposite flags to ViewVisibility.setInvisible for lContainer.
                // Any other screen state leaves it unchanged.
                ScreenState.INIT -> {
                    ViewVisibility.setInvisible(binding.lContainer, false)
                }
                ScreenState.DATA -> {
                    ViewVisibility.setInvisible(binding.lContainer, true)
                }
                else -> {
                    // do nothing
                }
            }

            binding.lSelectCountry.setText(data.selectedCountry)
            // A null state is shown as empty text, which clears any value shown before.
            binding.lSelectState.setText(data.selectedState ?: "")
            // The state field is visible only when showStateField is set, for example for
            // countries that need a state.
            ViewVisibility.setVisible(binding.lSelectState, data.showStateField)
            // The continue button is enabled only when the view model sets isCtaEnabled.
            binding.bContinue.setEnabled(data.isCtaEnabled)
        }

        /**
         * Empty and error states are only logged. The screen shows nothing for them.
         */
        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] onboarding country onEmpty empty:$empty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] onboarding country onError error:$error")
        }

        override fun showLoading(loading: Boolean) {
            // Shows or hides the base class refresh indicator to match the loading flag.
            showRefreshing(loading)
            Timber.e("[app] onboarding country onLoading loading:$loading")
        }
    }
}
