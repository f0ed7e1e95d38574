/*
 * Maps a count to true only when it is above zero, so zero and negatives give false.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function

internal object PositiveIntToBooleanMapper : Function<Int, Boolean> {
    override fun apply(count: Int) = count > 0
}
