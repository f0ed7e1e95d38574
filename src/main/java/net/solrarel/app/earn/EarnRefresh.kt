package net.solrarel.app.earn

import androidx.lifecycle.LiveData
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent

/**
 * The refresh events other screens post, e.g. RefreshEarn after a stake.
 */
fun RefreshCommonViewModel.getEventStream(): LiveData<RefreshEvent> = eventStream
