/*
 * Adds swipe-to-refresh and a dimming overlay on top of the toolbar fragment. onCreateView runs
 * after the chain BaseFragment root, then toolbar, so the refresh layout lands inside the
 * toolbar's container while the same base root is returned. onViewCreated first hides the overlay,
 * then hooks the swipe gesture to the abstract onRefresh. Subclasses then drive the spinner and
 * the overlay together through setRefreshing.
 */
package net.solrarel.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.BaseToolbarRepoBinding
import net.solrarel.app.R
import net.solrarel.common.extensions.animateAlpha

abstract class BaseRefreshFragment : BaseToolbarFragment() {
	/**
	 * A single listener instance that forwards swipes to onRefresh.
	 */
	private var onRefreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
		onRefresh()
	}

	lateinit var bindingBaseRepo: BaseToolbarRepoBinding

	abstract fun onRefresh()

	private fun setupRefresh() {
		hideOverlay()
		getBindingBaseRepo().lSwipeRefresh.setOnRefreshListener(onRefreshListener)
	}

	/**
	 * Alpha 0 makes the next fade-in in setRefreshing start from transparent. Disabling clicks
	 * lets touches reach the content while the overlay is hidden.
	 */
	private fun hideOverlay() {
		getBindingBaseRepo().lOverlay.setVisibility(View.GONE)
		getBindingBaseRepo().lOverlay.setAlpha(0f)
		setOverlayEnabled(false)
	}

	/**
	 * When enabled, the overlay takes clicks and focus, so the content under it can't be used
	 * during a refresh.
	 */
	private fun setOverlayEnabled(enable: Boolean) {
		getBindingBaseRepo().lOverlay.apply {
			isClickable = enable
			isFocusable = enable
			isFocusableInTouchMode = enable
		}
	}

	fun disableRefresh() {
		getBindingBaseRepo().lSwipeRefresh.setEnabled(false)
	}

	@JvmName("requireBindingBaseRepo")
	fun getBindingBaseRepo(): BaseToolbarRepoBinding {
		return bindingBaseRepo ?: throw UninitializedPropertyAccessException("lateinit property bindingBaseRepo has not been initialized")
	}

	/**
	 * Example: refreshing=true shows the spinner, makes the overlay clickable and fades it to
	 * alpha 1. false does the reverse, fading to 0. The overlay is made visible first in both
	 * cases, so the fade is actually drawn. The duration comes from an integer resource.
	 */
	open fun setRefreshing(refreshing: Boolean) {
		getBindingBaseRepo().lSwipeRefresh.setRefreshing(refreshing)
		setOverlayEnabled(refreshing)
		getBindingBaseRepo().lOverlay.setVisibility(View.VISIBLE)
		val duration = resources.getInteger(R.integer.overlay_alpha_transition_anim).toLong()
		val targetAlpha = if (refreshing) 1.0f else 0f
		getBindingBaseRepo().lOverlay.animateAlpha(targetAlpha, duration, true)
	}

	@JvmName("putBindingBaseRepo")
	fun setBindingBaseRepo(bindingBaseRepo: BaseToolbarRepoBinding) {
		this.bindingBaseRepo = bindingBaseRepo
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		super.onCreateView(inflater, container, savedInstanceState)
		// attachToRoot is true so the refresh layout becomes part of the toolbar container, which
		// is inside the root returned below.
		val baseToolbarRepoBinding = BaseToolbarRepoBinding.inflate(
			layoutInflater,
			getBindingBaseToolbar().lBaseToolbarFragmentContainer,
			true
		)
		setBindingBaseRepo(baseToolbarRepoBinding)
		return getBindingBase().root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupRefresh()
	}
}
