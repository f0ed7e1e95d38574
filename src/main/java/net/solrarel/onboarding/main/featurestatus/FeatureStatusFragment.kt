/*
 * Shows a feature status page in a web view whose URL the view model builds from the payload's
 * initUrl. onCreate gets the three view models and starts the load, and onViewCreated subscribes
 * to their events. Cookie events set cookies and reload the page, and refresh events ask the
 * activity-wide refresh model to refresh and then close this fragment. The view model is exposed
 * to page JavaScript under the name eventBus. Window changes made in onCreate are undone in
 * onDestroy.
 */
package net.solrarel.onboarding.main.featurestatus

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_feature_status.*
import net.solrarel.common.extensions.closeFragment
import net.solrarel.common.extensions.observeEvent
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.media.BaseMediaFragment
import net.solrarel.common.models.FeatureStatusPayload
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.webview.CookieLoadEvent
import net.solrarel.common.webview.WebViewEvent
import net.solrarel.common.webview.WebViewModel
import net.solrarel.common.webview.WebViewRequest
import net.solrarel.app.R

class FeatureStatusFragment : BaseMediaFragment() {

    private lateinit var viewModel: FeatureStatusViewModel

    private lateinit var webViewViewModel: WebViewModel

    /**
     * Null until onCreate reads it, and also null when there is no activity or window, in which
     * case onDestroy leaves the soft input mode alone.
     */
    private var originalSoftInputMode: Int? = null

    /**
     * INVISIBLE hides the loader but keeps its layout space, unlike GONE, and nothing happens when
     * pbLoader is null.
     */
    override fun onPageLoaded() {
        pbLoader?.let {
            it.visibility = View.INVISIBLE
        }
    }

    override fun retry() {
        viewModel.retry()
    }

    companion object {
        private const val PAYLOAD_KEY = "payload"
        /**
         * The payload is stored in the fragment arguments, which are kept when the fragment is
         * recreated, and both onCreate and onViewCreated read it back from there.
         */
        fun newInstance(featureStatusPayload: FeatureStatusPayload) = FeatureStatusFragment().also {
            it.putArgument(PAYLOAD_KEY, featureStatusPayload)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The current soft input mode is kept so it can be restored in onDestroy.
        originalSoftInputMode = activity?.window?.attributes?.softInputMode

        // On API 30 and later the window is set to draw edge to edge instead of using the
        // deprecated resize mode, which is why deprecation warnings are suppressed on this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(FeatureStatusViewModel::class.java)
        webViewViewModel = ViewModelProvider(this, viewModelFactory).get(WebViewModel::class.java)
        // getArgument throws when the key is missing, so the null check only covers a fragment
        // that has no arguments bundle at all.
        val payload: FeatureStatusPayload? = arguments?.getArgument(PAYLOAD_KEY)
        payload?.let {
            val url: String = viewModel.buildUrl(payload.initUrl)
            webViewViewModel.load(WebViewRequest(url = url))
        }
        // Scoped to the activity rather than this fragment, so the instance is shared with the
        // activity's other users and outlives this fragment.
        refreshCommonViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(RefreshCommonViewModel::class.java)
    }

    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(true)
        } else {
            // Restores the mode saved in onCreate, and does nothing if none was captured.
            originalSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
        }
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_feature_status)
        return binding().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle stops callbacks once the view is destroyed, even
        // though the view models live as long as the fragment.
        viewModel.events.observeEvent(
            viewLifecycleOwner
        ) { handleFeatureStatusEvent(it) }

        webViewViewModel.events.observeEvent(
            viewLifecycleOwner
        ) { handleWebEvent(it) }

        configureWebView(lWebView)

        val payload: FeatureStatusPayload? = arguments?.getArgument(PAYLOAD_KEY)
        payload?.let { showMessage(it.loader) }
        setupToolbar(requireContext())
        setNavigationClickListener {
            parentFragmentManager.G0()
        }
    }

    override fun onWebViewConfigured(webView: WebView) {
        // Makes the view model's JavaScript-annotated methods callable from page scripts under the
        // name eventBus.
        webView.addJavascriptInterface(viewModel, "eventBus")
    }

    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    /**
     * Every cookie is stored for the event's URL before that URL is loaded, and the view check
     * skips the load when no view exists.
     */
    private fun handleWebEvent(event: WebViewEvent) = when (event) {
        is CookieLoadEvent -> {
            event.cookies.forEach {
                CookieManager.getInstance().setCookie(event.url, it)
            }

            view?.let {
                lWebView.loadUrl(event.url)
            }
            // Each branch ends in Unit so the when works as a Unit-typed expression body.
            Unit
        }
        else -> Unit
    }

    private fun handleFeatureStatusEvent(event: FeatureStatusEvent) = when (event) {
        is RefreshEvent -> {
            refreshCommonViewModel.refresh()
            closeFragment()
            Unit
        }
        else -> Unit
    }
}

// Reads a required argument of type T; a missing value fails on the cast, unsupported types throw.
private inline fun <reified T : Any> Bundle.getArgument(key: String): T =
    if (T::class.isSubclassOf(Parcelable::class)) {
        // Parcelable is tested before Serializable, so a type that implements both is read with
        // getParcelable.
        getParcelable<Parcelable>(key) as T
    } else if (T::class.isSubclassOf(Serializable::class)) {
        getSerializable(key) as T
    } else {
        when (T::class) {
            String::class -> getString(key) as T
            CharSequence::class -> getCharSequence(key) as T
            // Primitive getters return a default such as 0 or false for a missing key instead of
            // failing the cast.
            Int::class -> getInt(key) as T
            Boolean::class -> getBoolean(key) as T
            Float::class -> getFloat(key) as T
            Long::class -> getLong(key) as T
            Double::class -> getDouble(key) as T
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
