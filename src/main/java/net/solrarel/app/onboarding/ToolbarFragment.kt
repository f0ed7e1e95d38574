/*
 * Second layer of the onboarding fragment base. It inflates a toolbar layout into the base
 * container and offers helpers for the navigation icon, logo, shadow and help button. Subclasses
 * put their content in the toolbar layout's own container, as SwipeRefreshFragment does.
 */
package net.solrarel.app.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.databinding.OnboardingBaseToolbarBinding
import app.util.ImageUtils
import net.solrarel.app.R
import net.solrarel.common.extensions.hide
import net.solrarel.common.extensions.show

abstract class ToolbarFragment : BindingFragment() {
    lateinit var bindingBaseToolbar: OnboardingBaseToolbarBinding

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Attached to the container that BindingFragment creates in super.onCreateView. This
        // binding must exist before any helper below is called.
        bindingBaseToolbar = OnboardingBaseToolbarBinding.inflate(
            layoutInflater, bindingBase.lBaseFragmentContainer, true
        )
        return bindingBase.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here so the navigation button gets this content description even when no icon helper
        // is used.
        bindingBaseToolbar.lToolbarLayout.lToolbar.navigationContentDescription =
            "back_button"
    }

    protected fun hideToolbarShadow() {
        bindingBaseToolbar.vToolbarShadow.root.visibility = View.GONE
    }

    fun hideLogo() {
        bindingBaseToolbar.lToolbarLayout.ivLogo.hide()
    }

    fun clearNavigationIcon() {
        // A null icon makes the toolbar drop its navigation button; a later setToolbarNavIcon call
        // brings it back.
        bindingBaseToolbar.lToolbarLayout.lToolbar.navigationIcon = null
    }

    fun setHelpClickListener(listener: View.OnClickListener) {
        bindingBaseToolbar.lToolbarLayout.bHelp.setOnClickListener(listener)
    }

    fun setHelpVisible(visible: Boolean) {
        if (visible) {
            bindingBaseToolbar.lToolbarLayout.bHelp.show()
        } else {
            bindingBaseToolbar.lToolbarLayout.bHelp.hide()
        }
    }

    /**
     * Loads the icon, tints it with colorRes through ImageUtils and sets it as the navigation
     * icon. The logo then gets right padding of padding_quad. With the defaults this is the back
     * arrow in the primary text color.
     */
    protected fun setToolbarNavIcon(
        context: Context,
        @DrawableRes navIconRes: Int = R.drawable.ic_back,
        @ColorRes colorRes: Int = R.color.primary_text
    ) {
        val drawable = ContextCompat.getDrawable(context, navIconRes)
        ImageUtils.tintDrawable(context, drawable, colorRes)
        bindingBaseToolbar.lToolbarLayout.lToolbar.navigationIcon = drawable
        val padding = resources.getDimensionPixelSize(R.dimen.padding_quad)
        bindingBaseToolbar.lToolbarLayout.ivLogo.setPadding(0, 0, padding, 0)
    }

    fun setNavigationClickListener(listener: View.OnClickListener) {
        bindingBaseToolbar.lToolbarLayout.lToolbar.setNavigationOnClickListener(listener)
    }

    /** The default back arrow, as setToolbarNavIcon gives it. */
    protected fun setupToolbarStyle(context: Context) = setToolbarNavIcon(context)

    /**
     * Same result as setupToolbarStyle; initToolbar and attachToolbar below do the same.
     */
    protected fun setToolbarStyle(context: Context) = setToolbarNavIcon(context)

    protected fun initToolbar(context: Context) = setToolbarNavIcon(context)

    protected fun attachToolbar(context: Context) = setToolbarNavIcon(context)

    /**
     * Alias of setNavigationClickListener: the listener fires on taps on the toolbar's navigation
     * icon.
     */
    fun setOnBackButtonClickListener(listener: View.OnClickListener) = setNavigationClickListener(listener)
}
