/*
 * Hosts the link flow screen. createRouter builds a LinkRouter around an inflated LinkRootView and
 * gives one LinkRootPresenter to both the child component and the router. The link session's
 * configState stream drives the screen: an empty state finishes the activity, and otherwise its
 * extra params may recolour the status bar. Two cases end the activity through returnExit: no
 * network on resume, and a redirect error delivered to onNewIntent.
 */
package com.pelleza.link.internal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelleza.internal.DependencyActivity
import com.pelleza.internal.LinkDependencyFragment
import com.pelleza.internal.LinkRootComponent
import com.pelleza.internal.LinkRootPresenter
import com.pelleza.internal.LinkRootProvider
import com.pelleza.internal.LinkRouter
import com.pelleza.internal.Logger
import com.pelleza.internal.NetworkUtils
import com.pelleza.internal.OptionalUnwrapper
import com.pelleza.internal.EventType
import com.pelleza.internal.AnalyticsEvent
import com.pelleza.internal.link.root.LinkRootView
import com.pelleza.link.Plaid
import com.pelleza.link.R
import com.pelleza.link.configuration.LinkConfiguration
import com.pelleza.link.internal.exceptions.PlaidNoNetworkException
import com.pelleza.link.result.LinkError
import com.pelleza.link.result.LinkExit
import com.uber.autodispose.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class LinkActivity : DependencyActivity<
    LinkDependencyFragment, LinkRouter>() {

    companion object {
        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing LinkActivity in the task
         * are cleared.
         */
        fun newInstance(context: Context): Intent {
            return Intent(context, LinkActivity::class.java)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
        }
    }

    /**
     * A missing key, a null value or an empty string leaves the window unchanged. A value such as
     * "#1A73E8" goes through Color.parseColor to a packed ARGB int. Two inputs throw inside the
     * try: a value that is not a String, and a string parseColor rejects, such as "1A73E8" without
     * the hash. Either way the exception is logged and sent rather than crashing the activity.
     */
    private fun maybeSetStatusBarColor(config: LinkConfiguration) {
        if (config.extraParams.containsKey("status_bar_hex_color")) {
            try {
                val hexColor =
                    config.extraParams["status_bar_hex_color"] as String?
                if (hexColor != null && hexColor.isNotEmpty()) {
                    val color = Color.parseColor(hexColor)
                    window.statusBarColor = color
                }
            } catch (ex: Exception) {
                Logger.log(
                    3,
                    ex,
                    "Expecting status_bar_hex_color to have the format #RRGGBB"
                )

                Logger.sendException(
                    ex,
                    "Can't set custom status_bar_hex_color to ${
                    config.extraParams["status_bar_hex_color"]}"
                )
            }
        }
    }

    /**
     * Result code 102 is the code PlaidLinkResultHandler turns into an onExit call. The error may
     * be null.
     */
    private fun returnExit(linkError: LinkError?) {
        Plaid.setLinkResultAndFinish(
            this,
            102,
            LinkExit(error = linkError)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // autoDisposable ties the subscription to this activity's lifecycle, and observing on the
        // main thread lets the callback touch the window.
        Plaid.component.linkSession().configState()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe({ state ->
                if (!state.hasValue()) {
                    // An empty config state ends the activity before any status bar change.
                    finish()
                    Logger.sendLog("LinkConfiguration was null.")
                    return@subscribe
                }
                maybeSetStatusBarColor(state.value().configuration)
            }, { throwable ->
                Logger.log(7, throwable, null)
            })

        actionBar?.hide()
    }

    override fun onNewIntent(intent: Intent?) {
        // On a redirect error the activity exits without calling super.onNewIntent. If the
        // exception extra is absent, an IllegalStateException is used instead.
        if (intent != null) {
            if (intent.getBooleanExtra("redirect_error", false)) {
                val exception =
                    if (intent.hasExtra("redirect_error_exception")) {
                        intent.getSerializableExtra("redirect_error_exception") as Exception?
                    } else IllegalStateException("Unknown redirect state")
                returnExit(LinkError.fromException(exception))
                return
            } else {
                // sets the current intent for this activity to the given intent
                setIntent(intent)
            }
        }
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()

        // The pause event is sent only once the dependency fragment's component exists, and it
        // carries the current linkSessionId.
        dependencyFragment?.component?.let {
            Plaid.component.linkSession().configState()
                .i(OptionalUnwrapper)
                .autoDisposable(this)
                .subscribe(
                    { state ->
                        it.eventLogger().send(
                            AnalyticsEvent(
                                EventType.TRACK,
                                state.linkSessionId,
                                "link_activity_paused"
                            )
                        )
                    },
                    { t ->
                        Logger.log(7, t, null)
                    }
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // With no network the activity exits at once with PlaidNoNetworkException, and no resumed
        // event is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            returnExit(LinkError.fromException(PlaidNoNetworkException))
            return
        }

        dependencyFragment?.component?.let {
            Plaid.component.linkSession().configState()
                .i(OptionalUnwrapper)
                .autoDisposable(this)
                .subscribe(
                    { state ->
                        it.eventLogger().send(
                            AnalyticsEvent(
                                EventType.TRACK,
                                state.linkSessionId,
                                "link_activity_resumed"
                            )
                        )
                    },
                    { t ->
                        Logger.log(7, t, null)
                    }
                )
        }
    }

    override fun createDependencyFragment() = LinkDependencyFragment()

    override fun createRouter(parentViewGroup: ViewGroup): LinkRouter {
        // Requires the dependency fragment's component to be non-null, because the !! throws
        // otherwise.
        val component = dependencyFragment?.component!!
        val rootProvider = LinkRootProvider(
            component = component
        )

        val initialStateProvider = LinkRootPresenter()

        // The parent is passed so layout params resolve, but attachToRoot false leaves the view
        // unattached.
        val view =
            LayoutInflater.from(rootProvider.dependencies.context())
                .inflate(
                    R.layout.link_root_view,
                    parentViewGroup,
                    false
                ) as LinkRootView

        // The router receives the same presenter and view instances given to this module, so both
        // share one pair.
        val childComponent = LinkRootComponent(
            module = LinkRootProvider.Module(
                presenter = initialStateProvider,
                view = view
            ),
            dependencies = rootProvider.dependencies
        )

        return LinkRouter(childComponent, initialStateProvider, view)
    }

    override fun getTag() = "Link Activity"
}
