/*
 * Holds one PendingLiveData stream of NavigatorEvent values for observers to subscribe to.
 */
package net.solrarel.app.managers

import androidx.lifecycle.LifecycleObserver
import app.common.PendingLiveData
import navigation.NavigatorEvent

class NavigatorManager : LifecycleObserver {

    val navigationEvents = PendingLiveData<NavigatorEvent>()
}
