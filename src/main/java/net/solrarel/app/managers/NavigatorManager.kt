package net.solrarel.app.managers

import androidx.lifecycle.LifecycleObserver as p_2
import app.common.PendingLiveData
import navigation.NavigatorEvent

/**
 * Holds a PendingLiveData event and no other state.
 */
class NavigatorManager : p_2 {

    val navigationEvents = PendingLiveData<NavigatorEvent>()
}
