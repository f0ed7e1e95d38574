/*
 * Exposes a constant-false SheetValue predicate as a function object, under a file-wide opt-in to
 * experimental Material3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.solrarel.common.deposit.crypto

import androidx.compose.material3.SheetValue

/** Rejects every requested value change. */
internal object DismissFalseCallback : Function1<SheetValue, Boolean> {
    fun alwaysFalse(it: SheetValue): Boolean = false

    override fun invoke(it: SheetValue): Boolean = alwaysFalse(it)
}
