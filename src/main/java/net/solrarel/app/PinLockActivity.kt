/*
 * Each value from unlockManager.lockEventActivity starts an asynchronous HasLocalPinCodeUseCase
 * check. On success, updateLockUi puts either the unlock screen or the PIN setup screen into
 * lPinContainer. When the app locks and the container is hidden, open dialogs are closed, the
 * status bar is made transparent, the keyboard is hidden and the container is raised and shown.
 * When the app unlocks, the status bar colour is restored, the container is hidden and its
 * fragment removed. Subclasses supply the setup payload and can react through four show/hide
 * hooks.
 */
package net.solrarel.app

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper
import javax.inject.Inject
import app.navigation.Navigator
import net.solrarel.app.base.BaseFragment
import net.solrarel.common.PinUnlockManager
import net.solrarel.commondomain.usecase.HasLocalPinCodeUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.onboarding.pin.PinSetPayload
import net.solrarel.onboarding.pinunlock.PinUnlockPayload
import pin.PinProvider
import app.util.KeyboardHelper

/**
 * Base activity that shows a PIN overlay while the app is locked.
 * It listens to whether the unlock state has changed and toggles PIN lock view accordingly.
 */
abstract class PinLockActivity : InjectedActivityBase() {

    @Inject
    lateinit var hasLocalPinCode: HasLocalPinCodeUseCase

    @Inject
    lateinit var pinProvider: PinProvider

    @Inject
    lateinit var unlockManager: PinUnlockManager

    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lPinContainer must be in the view hierarchy once super.onCreate returns, because the
        // lookup result is stored in a non-null lateinit field.
        container = findViewById(R.id.lPinContainer)
        unlockManager.lockEventActivity.observe(this, unlockManagerObserver)
    }

    /**
     * This property is initialised when the activity is constructed, so it already exists when
     * onCreate registers it, even though it is declared below onCreate.
     */
    private val unlockManagerObserver = Observer<Boolean> { onUnlockStateChanged(it) }

    private fun onUnlockStateChanged(isLocked: Boolean) {
        // A failed check is ignored, so the lock UI stays as it was. A successful value is cast
        // directly to HasLocalPinCodeResult.
        hasLocalPinCode.execute(
            CallbackWrapper {
                if (it is CallbackResult.Success) {
                    updateLockUi(
                        isLocked,
                        (it.value as HasLocalPinCodeUseCase.HasLocalPinCodeResult).hasLocalPinCode
                    )
                }
            },
            Unit,
            SchedulerTransformers.defaultSchedulers()
        )
    }

    private fun updateLockUi(isLocked: Boolean, showUnlock: Boolean) {
        // without a stored PIN, the PIN setup screen is shown instead of the unlock screen
        val showUnlockForm = !(!showUnlock && pinProvider.getPin().isEmpty())
        if (isLocked) {
            if (showUnlockForm) {
                // The chosen screen is placed on every locked event, even when the overlay is
                // already showing.
                Navigator.showPinUnlock(
                    supportFragmentManager,
                    R.id.lPinContainer,
                    PinUnlockPayload(backgroundId = R.drawable.bg_pin)
                )
            } else {

                Navigator.showPinSet(
                    supportFragmentManager,
                    R.id.lPinContainer,
                    PinSetPayload(
                        testUser = getPinPayload().testUser,
                        showAccountCreatedAlert = getPinPayload().pinSetWithAccountCreatedAlert,
                        backgroundId = R.drawable.bg_pin
                    )
                )
            }

            // This block runs only on the change from hidden to shown, so a repeated locked event
            // does not re-run these steps or the hooks.
            if (container.visibility == View.INVISIBLE) {
                // Open dialogs are closed first, so none stay above the PIN overlay.
                dismissFragments()
                window.statusBarColor = Color.TRANSPARENT
                KeyboardHelper.hideKeyboard(this)
                container.bringToFront()
                container.visibility = View.VISIBLE

                if (showUnlockForm) {
                    onPinLockShownWithPin()
                } else {
                    onPinLockShownWithoutPin()
                }
            }
        } else {
            // Unlocking acts only when a fragment is in the container and the container is
            // visible. The hook runs before that fragment is removed.
            val fragment = supportFragmentManager.findFragmentById(R.id.lPinContainer)
            if (fragment != null && container.visibility == View.VISIBLE) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.background_primary)
                container.visibility = View.INVISIBLE

                if (showUnlockForm) {
                    onPinLockHiddenWithPin()
                } else {
                    onPinLockHiddenWithoutPin()
                }

                supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }
    }

    abstract fun getPinPayload(): PinLockActivityPayload

    open fun onPinLockShownWithPin() = Unit

    open fun onPinLockShownWithoutPin() = Unit

    open fun onPinLockHiddenWithPin() = Unit

    open fun onPinLockHiddenWithoutPin() = Unit

    /**
     * Each touch, key or trackball interaction restarts the foreground lock timer.
     */
    override fun onUserInteraction() {
        unlockManager.restartForegroundLockTimer()
    }

    /**
     * Only top-level fragments are visited. A BaseFragment closes its child dialogs, and a
     * DialogFragment is dismissed with state loss allowed, so dismissal does not fail after state
     * has been saved.
     */
    private fun dismissFragments() {
        supportFragmentManager
            .fragments
            .forEach {
                if (it is BaseFragment) it.dismissChildDialogs(it)
                if (it is DialogFragment) it.dismissAllowingStateLoss()
            }
    }
}
