/*
 * Builds the shared base for the app's fragments. It inflates a root binding that consumes every
 * touch, so touches don't fall through to views beneath it, and it passes PIN lock events on to
 * the onLocked and onUnlocked hooks. It also has recursive helpers that dismiss nested dialogs and
 * send back presses down through child fragments. Subclasses call super.onCreateView first and
 * then inflate into containers of bindingBase. analytics, pinUnlockManager and darkThemeProvider
 * must be assigned from outside before their getters run, because each getter throws
 * UninitializedPropertyAccessException while its field is unset.
 */
package net.solrarel.app.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.databinding.BaseFragmentBinding
import net.solrarel.common.PinUnlockManager
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.extensions.observeLiveData
import app.providers.DarkThemeProvider
import timber.log.Timber

abstract class BaseFragment : InjectableFragment() {
	lateinit var analytics: AnalyticsTracker

	@JvmField
	var pinUnlockManager: PinUnlockManager? = null

	@JvmField
	var darkThemeProvider: DarkThemeProvider? = null

	lateinit var bindingBase: BaseFragmentBinding

	interface TransitionListener

	private var transitionListener: TransitionListener? = null

	private var handler: Handler = Handler(Looper.getMainLooper())
	/**
	 * Walks the fragment tree depth first and dismisses the deepest dialogs before their parents.
	 * dismissAllowingStateLoss lets this run even after the host has saved its state.
	 */
	fun dismissChildDialogs(fragment: Fragment) {
		for (childFragment in fragment.childFragmentManager.fragments) {
			dismissChildDialogs(childFragment)
			if (childFragment is DialogFragment) {
				childFragment.dismissAllowingStateLoss()
			}
		}
	}

	@JvmName("requireAnalytics")
	fun getAnalytics(): AnalyticsTracker {
		return analytics ?: throw UninitializedPropertyAccessException("lateinit property analytics has not been initialized")
	}

	@JvmName("requireBindingBase")
	fun getBindingBase(): BaseFragmentBinding {
		return bindingBase ?: throw UninitializedPropertyAccessException("lateinit property bindingBase has not been initialized")
	}

	fun getDarkThemeProvider(): DarkThemeProvider {
		return darkThemeProvider ?: throw UninitializedPropertyAccessException("lateinit property darkThemeProvider has not been initialized")
	}

	fun getPinUnlockManager(): PinUnlockManager {
		return pinUnlockManager ?: throw UninitializedPropertyAccessException("lateinit property pinUnlockManager has not been initialized")
	}

	/**
	 * Returns true when the back press was handled. Example: the argument has 2 child back-stack
	 * entries, this fragment's parentFragmentManager has none, and the topmost child's own child
	 * stack is empty. The recursive call then returns false, so the argument's child stack is
	 * popped and the result is true. If the argument has no child entries, the result is false.
	 */
	open fun onBackPressed(fragment: Fragment): Boolean {
		val backStackCount = fragment.childFragmentManager.backStackEntryCount
		return when {
			backStackCount == 0 -> false
			// This checks this fragment's own parentFragmentManager, not the argument's, and it
			// takes priority over descending into children.
			parentFragmentManager.backStackEntryCount > 0 -> {
				parentFragmentManager.popBackStack()
				true
			}
			else -> {
				// Only the most recently added child fragment gets the back press
				fragment.childFragmentManager.fragments.reversed().firstOrNull()?.let { childFragment ->
					val popped = onBackPressed(childFragment)
					Timber.e("[app] onBackPressed childPopped:$popped")
					if (!popped) {
						fragment.childFragmentManager.popBackStack()
					}
					true
				} ?: false
			}
		}
	}

	abstract fun onLocked()

	open fun onUnlocked() {}

	override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
		if (nextAnim == 0) {
			return null
		}
		val anim = AnimationUtils.loadAnimation(activity, nextAnim)
		if (anim != null) {
			anim.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationRepeat(animation: Animation?) {
				}

				override fun onAnimationEnd(animation: Animation?) {
				}

				override fun onAnimationStart(animation: Animation?) {
				}
			})
		}
		return anim
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		val bindingBase = BaseFragmentBinding.inflate(
			layoutInflater,
			container,
			false
		)
		setBindingBase(bindingBase)
		// Returning true claims every touch on the root, so views of fragments stacked below in
		// the same container get none.
		getBindingBase().root.setOnTouchListener { v, event -> consumeTouch(v, event) }
		return getBindingBase().root
	}

	override fun onDestroy() {
		super.onDestroy()
		// A null token removes every pending callback and message, so nothing posted runs after
		// destruction.
		handler.removeCallbacksAndMessages(null)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		view.setOnClickListener { v -> onViewClick(v) }

		if (!getPinUnlockManager().isLocked()) {
			onLocked()
		}

		// Re-delivers lock changes only while the view lifecycle is active, so the callbacks never
		// touch a destroyed view.
		getPinUnlockManager().lockEventFragment.observeLiveData(viewLifecycleOwner) { isLocked ->
			if (isLocked) onUnlocked() else onLocked()
		}
	}

	fun isDarkThemeEnabled(): Boolean {
		return getDarkThemeProvider().isDarkThemeEnabled() == true
	}

	@JvmName("putBindingBase")
	fun setBindingBase(bindingBase: BaseFragmentBinding) {
		this.bindingBase = bindingBase
	}

	private fun onViewClick(view: View) {}

	companion object {
		/**
		 * Always consumes the event, which is what keeps touches from passing through the root.
		 */
		private fun consumeTouch(view: View, event: MotionEvent): Boolean {
			return true
		}
	}
}
