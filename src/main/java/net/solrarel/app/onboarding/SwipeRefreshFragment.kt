/*
 * Adds a swipe-to-refresh area and a progress overlay inside the toolbar layout. The pull gesture
 * calls the subclass's loadData, and showRefreshing drives both the spinner and the overlay.
 */
package net.solrarel.app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.OnboardingToolbarRepoBinding
import net.solrarel.app.R
import net.solrarel.common.extensions.animateAlpha

abstract class SwipeRefreshFragment : ToolbarFragment() {
    lateinit var bindingBaseRepo: OnboardingToolbarRepoBinding

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated into the toolbar's content container, which exists only after
        // super.onCreateView. The returned view is still the base root, so all layers are shown.
        bindingBaseRepo = OnboardingToolbarRepoBinding.inflate(
            layoutInflater, bindingBaseToolbar.lBaseToolbarFragmentContainer, true
        )
        return bindingBase.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefresh()
    }

    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener { loadData() }

    private fun setupRefresh() {
        // The overlay starts invisible, transparent and non-clickable, so it neither shows nor
        // blocks touches until a refresh begins.
        hideOverlay()
        bindingBaseRepo.lSwipeRefresh.setOnRefreshListener(onRefreshListener)
    }

    fun disableRefresh() {
        bindingBaseRepo.lSwipeRefresh.isEnabled = false
    }

    abstract fun loadData()

    private fun hideOverlay() {
        bindingBaseRepo.lOverlay.visibility = View.INVISIBLE
        bindingBaseRepo.lOverlay.alpha = 0f
        setOverlayInteractive(false)
    }

    private fun setOverlayInteractive(enable: Boolean) {
        bindingBaseRepo.lOverlay.isClickable = enable
        bindingBaseRepo.lOverlay.isFocusable = enable
        bindingBaseRepo.lOverlay.isFocusableInTouchMode = enable
    }

    fun showProgress(show: Boolean) = showRefreshing(show)

    /**
     * While refreshing, the overlay becomes clickable and fades to alpha 1 to block the content.
     * On stop it fades to 0 and stops taking clicks. It is made visible first so the fade-in can
     * be seen.
     */
    open fun showRefreshing(refreshing: Boolean) {
        bindingBaseRepo.lSwipeRefresh.isRefreshing = refreshing
        setOverlayInteractive(refreshing)
        bindingBaseRepo.lOverlay.visibility = View.VISIBLE
        val animDuration =
            resources.getInteger(R.integer.overlay_alpha_transition_anim).toLong()
        bindingBaseRepo.lOverlay.animateAlpha(
            if (refreshing) 1.0f else 0.0f,
            animDuration,
            goneOnTransparent = true
        )
    }
}
