@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.solrarel.common.deposit.crypto

import androidx.compose.material3.SheetValue as c1_2

/** Rejects every requested value change. */
internal object DismissFalseCallback : Function1<c1_2, Boolean> {
    fun alwaysFalse(it: c1_2): Boolean = false

    /**
     * Delegates to alwaysFalse, which callers can also use directly, not only as a function value.
     */
    override fun invoke(it: c1_2): Boolean = alwaysFalse(it)
}
