package net.solrarel.app.withdrawal.fiat

import androidx.lifecycle.LiveData
import net.solrarel.common.keyboard.KeyboardNumericState
import net.solrarel.common.keyboard.KeyboardNumericViewModel

/** The keyboard's amount state, which the withdrawal screen observes. */
internal val KeyboardNumericViewModel.state: LiveData<KeyboardNumericState>
    get() = getState()
