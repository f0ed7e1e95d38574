package net.solrarel.app.managers

import androidx.lifecycle.LifecycleObserver as p_2
import app.common.PendingLiveData

/**
 * Holds a PendingLiveData event and no other state.
 */
class NavigatorManager : p_2 {

    val event = PendingLiveData()
}
