/*
 * Adds a toolbar layout inside the base fragment's container and offers protected helpers that
 * configure its parts. These parts are the navigation icon, the title, a text menu item, a second
 * item with optional arrow, two circular icon items and a link-enabled risk disclaimer. Every
 * helper reaches the views through getBindingBaseToolbar, so they work only after onCreateView has
 * set the binding. Several navigation-icon helpers are thin aliases that all end in
 * setToolbarNavIcon with default or chosen arguments.
 */
package net.solrarel.app.base

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.ToolbarBinding
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder.Companion.buildLinkText
import net.solrarel.common.extensions.getColorCompat
import app.util.ImageUtils
import app.util.ViewVisibility

abstract class BaseToolbarFragment : BaseFragment() {
	lateinit var bindingBaseToolbar: ToolbarBinding

	/**
	 * INVISIBLE keeps the item's space in the layout, so neighbouring items don't shift.
	 */
	protected fun hideSecondItem() {
		getBindingBaseToolbar().lToolbarLayout.lSecondItem.visibility = View.INVISIBLE
	}

	/**
	 * GONE collapses the title, unlike the INVISIBLE used for whole items.
	 */
	protected fun hideMenuItemTitle() {
		getBindingBaseToolbar().lToolbarLayout.tvMenuItemTitle.visibility = View.GONE
	}

	@JvmName("putBindingBaseToolbar")
	fun setBindingBaseToolbar(bindingBaseToolbar: ToolbarBinding) {
		this.bindingBaseToolbar = bindingBaseToolbar
	}

	protected fun setToolbarMenuItem(
		context: Context,
		title: String,
		colorRes: Int = R.color.info_800,
		drawableEndResId: Int? = null,
		drawableStartResId: Int? = null,
		accessibilityId: String? = null
	) {
		// The colour is resolved with requireContext, so this must run while the fragment is
		// attached.
		getBindingBaseToolbar().lToolbarLayout.lFirstItem.visibility = View.VISIBLE
		getBindingBaseToolbar().lToolbarLayout.tvMenuItemTitle.contentDescription = accessibilityId
		getBindingBaseToolbar().lToolbarLayout.tvMenuItemTitle.text = title
		getBindingBaseToolbar().lToolbarLayout.tvMenuItemTitle.setTextColor(requireContext().getColorCompat(colorRes))

		// A resource id of 0 means no drawable in that slot. Only the start and end slots are
		// used, and the top and bottom slots are always cleared.
		getBindingBaseToolbar().lToolbarLayout.tvMenuItemTitle.setCompoundDrawablesWithIntrinsicBounds(
			drawableStartResId ?: 0, 0, drawableEndResId ?: 0, 0
		)
	}

	fun setFirstItemClickListener(listener: View.OnClickListener) {
		getBindingBaseToolbar().lToolbarLayout.lFirstItem.setOnClickListener(listener)
	}

	fun setNavigationDescription(description: String) {
		getBindingBaseToolbar().lToolbarLayout.lToolbar.navigationContentDescription = description
	}

	/**
	 * Loads the icon, tints it with colorRes, then installs it. Loading the icon from the given
	 * context means the tint comes from that context's resources.
	 */
	protected fun setToolbarNavIcon(
		context: Context,
		navIconRes: Int = R.drawable.ic_back,
		colorRes: Int = R.color.toolbar_navigation_icon
	) {
		val drawable = ContextCompat.getDrawable(context, navIconRes)
		ImageUtils.tintDrawable(context, drawable, colorRes)
		getBindingBaseToolbar().lToolbarLayout.lToolbar.navigationIcon = drawable
	}

	/**
	 * Only the icon can be chosen here, and the colour always stays toolbar_navigation_icon.
	 */
	protected fun setNavigationIcon(context: Context, navIconRes: Int = R.drawable.ic_back) = setToolbarNavIcon(context, navIconRes)

	protected fun setupToolbar(context: Context) = setToolbarNavIcon(context)

	protected fun initToolbar(context: Context) = setToolbarNavIcon(context)

	protected fun setToolbarStyle(context: Context) = setToolbarNavIcon(context)

	protected fun setToolbarIcon(context: Context, navIconRes: Int = R.drawable.ic_back) = setToolbarNavIcon(context, navIconRes)

	// The back icon sits left of the title.
	protected fun setToolbarTitleLeft(context: Context) = setToolbarNavIcon(context)

	protected fun setNavigationClickListener(listener: View.OnClickListener) {
		getBindingBaseToolbar().lToolbarLayout.lToolbar.setNavigationOnClickListener(listener)
	}

	/**
	 * Adapts a plain lambda to a click listener and drops the clicked view argument.
	 */
	protected fun setNavigationAction(listener: () -> Unit) {
		getBindingBaseToolbar().lToolbarLayout.lToolbar.setNavigationOnClickListener {
			listener()
		}
	}

	/**
	 * Each argument is applied only when given, so omitted ones leave the view as it was. A
	 * background resource is applied after showBackground, so it wins. Example:
	 * showBackground=false with backgroundRes set first clears the background, then sets the new
	 * one.
	 */
	protected fun setToolbarSecondCircleMenuItem(
		context: Context,
		iconRes: Int? = null,
		colorRes: Int? = null,
		backgroundRes: Int? = null,
		showBackground: Boolean = true,
		accessibilityId: String? = null
	) {
		getBindingBaseToolbar().lToolbarLayout.ivSecondMenuItem.visibility = View.VISIBLE
		getBindingBaseToolbar().lToolbarLayout.ivSecondMenuItem.contentDescription = accessibilityId

		val icon = iconRes?.let { drawableRes ->
			ContextCompat.getDrawable(context, drawableRes)
		}

		// Tinting happens before the drawable is set on the view, so the view shows the tinted
		// icon.
		colorRes?.let { color ->
			ImageUtils.tintDrawable(context, icon, color)
		}

		icon?.run {
			getBindingBaseToolbar().lToolbarLayout.ivSecondMenuItem.setImageDrawable(icon)
		}

		if (!showBackground) {
			getBindingBaseToolbar().lToolbarLayout.ivSecondMenuItem.background = null
		}

		backgroundRes?.run {
			getBindingBaseToolbar().lToolbarLayout.ivSecondMenuItem.setBackgroundResource(this)
		}
	}

	fun setSecondCircleClickListener(listener: View.OnClickListener) {
		getBindingBaseToolbar().lToolbarLayout.ivSecondMenuItem.setOnClickListener(listener)
	}

	/**
	 * Same rules as the circle item, except that the visibility, description and background go on
	 * the lSecondItem container, while the icon goes on its inner image. The arrow's visibility
	 * always follows showArrow, which defaults to shown.
	 */
	protected fun setToolbarSecondMenuItem(
		context: Context,
		iconRes: Int? = null,
		colorRes: Int? = null,
		backgroundRes: Int? = null,
		showBackground: Boolean = true,
		accessibilityId: String? = null,
        showArrow: Boolean = true
	) {
		getBindingBaseToolbar().lToolbarLayout.lSecondItem.visibility = View.VISIBLE
		getBindingBaseToolbar().lToolbarLayout.lSecondItem.contentDescription = accessibilityId

		val icon = iconRes?.let { drawableRes ->
			ContextCompat.getDrawable(context, drawableRes)
		}

		if (colorRes != null) {
			ImageUtils.tintDrawable(context, icon, colorRes)
		}

		icon?.run {
			getBindingBaseToolbar().lToolbarLayout.ivMenuSecondItem.setImageDrawable(icon)
		}

		if (!showBackground) {
			getBindingBaseToolbar().lToolbarLayout.lSecondItem.background = null
		}

		backgroundRes?.run {
			getBindingBaseToolbar().lToolbarLayout.lSecondItem.setBackgroundResource(this)
		}

        ViewVisibility.setVisible(getBindingBaseToolbar().lToolbarLayout.ivMenuSecondItemArrow, showArrow)
	}

	fun setSecondItemClickListener(listener: View.OnClickListener) {
		getBindingBaseToolbar().lToolbarLayout.lSecondItem.setOnClickListener(listener)
	}

	protected fun setToolbarThirdCircleMenuItem(
		context: Context,
		iconRes: Int? = null,
		colorRes: Int? = null,
		backgroundRes: Int? = null,
		showBackground: Boolean = true,
		accessibilityId: String? = null
	) {
		getBindingBaseToolbar().lToolbarLayout.ivThirdMenuItem.visibility = View.VISIBLE
		getBindingBaseToolbar().lToolbarLayout.ivThirdMenuItem.contentDescription = accessibilityId

		val icon = iconRes?.let { drawableRes ->
			ContextCompat.getDrawable(context, drawableRes)
		}

		if (colorRes != null) {
			ImageUtils.tintDrawable(context, icon, colorRes)
		}

		icon?.run {
			getBindingBaseToolbar().lToolbarLayout.ivThirdMenuItem.setImageDrawable(icon)
		}

		if (!showBackground) {
			getBindingBaseToolbar().lToolbarLayout.ivThirdMenuItem.background = null
		}

		backgroundRes?.run {
			getBindingBaseToolbar().lToolbarLayout.ivThirdMenuItem.setBackgroundResource(this)
		}
	}

	fun setThirdCircleClickListener(listener: View.OnClickListener) {
		getBindingBaseToolbar().lToolbarLayout.ivThirdMenuItem.setOnClickListener(listener)
	}

	protected fun setToolbarTitleRes(title: Int) {
		getBindingBaseToolbar().lToolbarLayout.tvToolbarTitle.setText(title)
	}

	protected fun setToolbarTitleDescription(contentDescription: String?) {
		getBindingBaseToolbar().lToolbarLayout.tvToolbarTitle.setContentDescription(contentDescription)
	}

	/**
	 * LinkMovementMethod is what makes the link spans in the built text respond to taps. The
	 * delimiter is shown together with the text.
	 */
	protected fun setRiskDisclaimer(
		url: String,
		subtitleLabelResId: Int,
		subtitleActionResId: Int
	) {
		getBindingBaseToolbar().tvRiskDisclaimer.movementMethod = LinkMovementMethod.getInstance()
		ViewVisibility.setVisible(getBindingBaseToolbar().delimiter, true)
		ViewVisibility.setVisible(getBindingBaseToolbar().tvRiskDisclaimer, true)
		getBindingBaseToolbar().tvRiskDisclaimer.text =
			buildLinkText(requireContext(), url, subtitleLabelResId, subtitleActionResId)
	}

	fun hideToolbar() {
		getBindingBaseToolbar().lToolbarLayout.root.visibility = View.GONE
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		super.onCreateView(inflater, container, savedInstanceState)
		// attachToRoot is true, so the toolbar is part of the base root that gets returned rather
		// than a separate view.
		val toolbarBinding = ToolbarBinding.inflate(
			layoutInflater,
			getBindingBase().lBaseFragmentContainer,
			true
		)
		setBindingBaseToolbar(toolbarBinding)
		return getBindingBase().root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This replaces the click listener BaseFragment set on the same root view.
		view.setOnClickListener { v -> onToolbarClick(v) }
		// Runs after super, so a subclass that calls setNavigationDescription after
		// super.onViewCreated overrides this default.
		getBindingBaseToolbar().lToolbarLayout.lToolbar.setNavigationContentDescription("back_button")
	}

	protected fun setToolbarTitle(title: String) {
		getBindingBaseToolbar().lToolbarLayout.tvToolbarTitle.setText(title)
	}

	@JvmName("requireBindingBaseToolbar")
	fun getBindingBaseToolbar(): ToolbarBinding {
		return bindingBaseToolbar ?: throw UninitializedPropertyAccessException("lateinit property bindingBaseToolbar has not been initialized")
	}

	/**
	 * Both items keep their layout space, matching hideSecondItem.
	 */
	protected fun hideFirstAndSecondItems() {
		getBindingBaseToolbar().lToolbarLayout.lFirstItem.visibility = View.INVISIBLE
		getBindingBaseToolbar().lToolbarLayout.lSecondItem.visibility = View.INVISIBLE
	}

	companion object {
		private fun onToolbarClick(view: View?) {
		}
	}
}
