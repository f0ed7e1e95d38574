/*
 * Shows why a feature is blocked: a title, a description and a list of reasons, all loaded by
 * FeatureBlockedViewModel. The payload given to newInstance is stored in the fragment arguments,
 * read back in onCreate and handed to the view model before any view exists. In onViewCreated the
 * fragment observes three streams: the view-model state, drawn through LceObserver; a close event;
 * and activity-wide refresh events that reload the status. Clicks on an adapter call to action and
 * on the support button go to the injected NavigationController.
 */
package net.solrarel.app.featureblocked

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import onboarding.VerificationPayload as CtaClickEvent
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentFeatureBlockedBinding
import app.error.UseCaseError
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.MainTab
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.settings.support.ContactSupportPayload
import net.solrarel.app.viewmodels.RefreshCommonEventRefresh
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument

@AndroidEntryPoint
class FeatureBlockedFragment : FeatureBlockedFragmentBase(), FeatureBlockedAdapter.Listener {

    companion object {
        /**
         * Puts the payload into the arguments bundle under PAYLOAD, so it survives fragment
         * recreation and onCreate can read it back.
         */
        fun newInstance(payload: FeatureBlockedPayload): FeatureBlockedFragment {
            return FeatureBlockedFragment().apply { putArgument(PAYLOAD, payload) }
        }

        private const val PAYLOAD = "payload"
    }

    /**
     * Scoped to the activity, so refresh events posted by other screens of the same activity reach
     * this fragment; viewModel below belongs to this fragment alone.
     */
    private val refreshCommonViewModel by activityViewModels<RefreshCommonViewModel>()
    private val viewModel: FeatureBlockedViewModel by viewModels()

    private lateinit var binding: FragmentFeatureBlockedBinding

    /**
     * Created with the fragment as its listener, so call-to-action clicks from the rows arrive in
     * onActionClick.
     */
    private val adapter = FeatureBlockedAdapter(this)

    @Inject
    lateinit var rootNavigationController: NavigationController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the arguments hold no PAYLOAD entry, and then the view model gets no
        // payload.
        var payload: FeatureBlockedPayload? = null
        if (arguments?.containsKey(PAYLOAD) == true) {
            val args = arguments
            if (args != null) {
                // Reads the argument according to the payload's type
                val payloadClass: KClass<*> = FeatureBlockedPayload::class
                // The branch is picked from the declared type FeatureBlockedPayload, not from the
                // stored value. String and primitive types use their typed getters. Parcelable and
                // Serializable subtypes use the class-checked getters on API 33 and newer, or the
                // older untyped getters below that. Any other type throws.
                payload = when (payloadClass) {
                    String::class -> args.getString(PAYLOAD) as FeatureBlockedPayload
                    CharSequence::class -> args.getCharSequence(PAYLOAD) as FeatureBlockedPayload
                    Int::class -> args.getInt(PAYLOAD) as FeatureBlockedPayload
                    Boolean::class -> args.getBoolean(PAYLOAD) as FeatureBlockedPayload
                    Float::class -> args.getFloat(PAYLOAD) as FeatureBlockedPayload
                    Long::class -> args.getLong(PAYLOAD) as FeatureBlockedPayload
                    Double::class -> args.getDouble(PAYLOAD) as FeatureBlockedPayload
                    else -> when {
                        payloadClass.isSubclassOf(Parcelable::class) -> {
                            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                                args.getParcelable(PAYLOAD, Parcelable::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                args.getParcelable<Parcelable>(PAYLOAD)
                            }
                            parcelable as FeatureBlockedPayload
                        }
                        payloadClass.isSubclassOf(Serializable::class) -> {
                            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                                args.getSerializable(PAYLOAD, Serializable::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                args.getSerializable(PAYLOAD) as? Serializable
                            }
                            serializable as FeatureBlockedPayload
                        }
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                }
            }
        }
        // Runs in onCreate, so the view model has its payload before onViewCreated starts
        // observing its state.
        payload?.let { viewModel.updatePayload(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class builds the outer layout first, because this screen's layout is inflated
        // into its repo container with attachToParent set to true. The root that is returned is
        // the base root, not this binding's root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentFeatureBlockedBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true
        )

        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each state emission builds a new LceObserver, and its init block renders that state at
        // once.
        viewModel.state.observe(viewLifecycleOwner) { LceObserver(it) }
        // Once the feature is no longer blocked, the screen closes.
        viewModel.event.observe(viewLifecycleOwner) { popBackStack() }
        // Only RefreshCommonEventRefresh triggers a reload; handleEvent ignores every other
        // RefreshEvent.
        refreshCommonViewModel.eventStream.observe(viewLifecycleOwner) { event -> handleEvent(event) }

        setToolbarNavIcon(requireContext(), R.drawable.ic_back)
        setNavigationAction { popBackStack() }

        binding.rvReasons.layoutManager = LinearLayoutManager(requireContext())
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The divider between reason rows is a plain ColorDrawable in delimiter_color.
        divider.setDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.delimiter_color)))
        binding.rvReasons.addItemDecoration(divider)
        binding.rvReasons.adapter = adapter
        binding.bSupport.setOnClickListener { onSupportClick(it) }
    }

    /**
     * Reloads the feature status through the same call that a shared refresh event reaches via
     * handleEvent.
     */
    override fun onRefresh() {
        viewModel.loadFeatureStatus()
    }

    override fun onLocked() {
    }

    /**
     * Passes the row's CtaClickEvent on to the root navigation controller unchanged.
     */
    override fun onActionClick(payload: CtaClickEvent) {
        rootNavigationController.onVerificationResult(payload)
    }

    private fun handleEvent(event: RefreshEvent) {
        if (event is RefreshCommonEventRefresh) {
            viewModel.loadFeatureStatus()
        }
    }

    /**
     * Closes this screen first, then switches the root to the settings tab and opens support,
     * tagged with this screen as its source.
     */
    private fun onSupportClick(@Suppress("UNUSED_PARAMETER") v: View) {
        popBackStack()
        rootNavigationController.onItemSelected(MainTab.SETTINGS)
        rootNavigationController.onSupportRequested(
            ContactSupportPayload(
                screenSource = "Feature blocked"
            )
        )
    }

    /**
     * Maps one LCE state onto the views. Content fills the header texts and the reasons list, an
     * error shows a short generic snackbar, and loading toggles the refreshing indicator.
     */
    inner class LceObserver(lce: LceState<FeatureBlockedState>) :
        LceRenderer<FeatureBlockedState>() {

        init {
            render(lce)
        }

        override fun showContent(data: FeatureBlockedState) {
            showData(data)
        }

        override fun showError(error: UseCaseError) {
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT)
        }

        override fun showLoading(loading: Boolean) {
            setRefreshing(loading)
        }

        fun showData(data: FeatureBlockedState) = with(binding) {
            tvFeatureTitle.text = data.title
            tvSubtitle.text = data.description
            // Replaces the list of reasons that rvReasons shows.
            adapter.submitList(data.items)
        }
    }
}
