/*
 * Provides a base activity that lays out edge to edge, marks its window secure, inflates the
 * shared base layout and reacts to two injected streams. Navigator events from NavigatorManager
 * control a maintenance overlay in lMaintenanceContainer. A ConsumableEvent places the maintenance
 * screen there and raises the container. An EmptyState hides the container and pops the back
 * stack. Connection-state updates from NetworkStateLiveData dismiss any snackbar the activity
 * holds once the network is back.
 */
package net.solrarel.app

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import app.databinding.ActivityBaseBinding
import javax.inject.Inject
import app.navigation.ConsumableEvent
import app.navigation.EmptyState
import app.navigation.Navigator
import navigation.NavigatorEvent
import net.solrarel.app.managers.NavigatorManager
import net.solrarel.app.viewmodels.NetworkStateLiveData
import net.solrarel.common.extensions.observeConnectionState
import net.solrarel.common.extensions.observeNavigatorEvents
import timber.log.Timber
import app.util.KeyboardHelper

abstract class BaseActivity : HiltAppCompatActivity() {

    /**
     * The snackbar currently shown, if any. This class only dismisses it, on reconnect.
     */
    protected var snackbar: Snackbar? = null

    lateinit var baseActivityBinding: ActivityBaseBinding

    @Inject
    lateinit var connectionLiveData: NetworkStateLiveData

    @Inject
    lateinit var navigatorManager: NavigatorManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 30 the window stops fitting system windows. Older versions get the same
        // edge-to-edge layout from the deprecated flags, which are OR-ed in so that existing flags
        // are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
        }

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        baseActivityBinding = ActivityBaseBinding.inflate(layoutInflater)
        val layout = baseActivityBinding.root
        setContentView(layout)

        // Sends navigator events to navigatorManagerObserver, with this activity passed as the
        // observer owner.
        navigatorManager.navigationEvents.observeNavigatorEvents(this, ::navigatorManagerObserver)
        // Only regaining the connection is handled here. Losing it changes nothing in this class.
        connectionLiveData.observeConnectionState(this) { isConnected ->
            if (isConnected) {
                snackbar?.dismiss()
            }
        }
    }

    /**
     * Event types other than ConsumableEvent and EmptyState are only logged.
     */
    private fun navigatorManagerObserver(event: NavigatorEvent) {
        Timber.e("[app] navigator maintenance event:$event")
        if (event is ConsumableEvent) {
            Navigator.showMaintenance(
                fragmentManager = supportFragmentManager,
                container = R.id.lMaintenanceContainer,
                payload = event.payload
            )
            val view = findViewById<FrameLayout>(
                R.id.lMaintenanceContainer
            )

            KeyboardHelper.hideKeyboard(
                this
            )
            // Raises the container above its siblings. It becomes visible only if it was
            // INVISIBLE, so a GONE container stays hidden.
            view.bringToFront()
            if (view.visibility == View.INVISIBLE) {
                view.visibility = View.VISIBLE
            }
        } else if (event is EmptyState &&
            supportFragmentManager
                .findFragmentById(R.id.lMaintenanceContainer) != null
        ) {
            val view = findViewById<FrameLayout>(
                R.id.lMaintenanceContainer
            )

            // The overlay is hidden only when a fragment occupies the container and the container
            // is currently visible. Then the top back stack entry is popped.
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.INVISIBLE
                supportFragmentManager.popBackStack()
            }
        }
    }
}
