/*
 * Hosts the redirect flow. createRouter wraps the dependency fragment's component, which must be
 * non-null, in a LinkRedirectProvider and builds a LinkRedirectComponent from its dependencies. It
 * then hands that component and a new LinkRedirectPresenter to the router. Unlike LinkActivity, it
 * inflates no view and overrides no lifecycle callbacks.
 */
package com.pelleza.link.internal

import android.view.ViewGroup
import com.pelleza.internal.DependencyActivity
import com.pelleza.internal.LinkRedirectComponent
import com.pelleza.internal.LinkRedirectDependencyFragment
import com.pelleza.internal.LinkRedirectPresenter
import com.pelleza.internal.LinkRedirectProvider
import com.pelleza.internal.LinkRedirectRouter

internal class LinkRedirectActivity : DependencyActivity<
    LinkRedirectDependencyFragment, LinkRedirectRouter>() {

    override fun createDependencyFragment() = LinkRedirectDependencyFragment()

    override fun createRouter(parentViewGroup: ViewGroup): LinkRedirectRouter {
        val component = dependencyFragment?.component!!
        val rootProvider = LinkRedirectProvider(
            component = component
        )

        val initialStateProvider = LinkRedirectPresenter()
        val childComponent = LinkRedirectComponent(
            dependencies = rootProvider.dependencies
        )

        return LinkRedirectRouter(childComponent, initialStateProvider)
    }

    override fun getTag() = "LinkRedirectActivity"
}
