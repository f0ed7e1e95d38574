/*
 * Maps each compiler type variance to its protobuf metadata variance; the when must be exhaustive,
 * so a new constant breaks compilation.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter.Variance as ProtoBufVariance
import kotlin.reflect.jvm.internal.impl.types.Variance

fun Variance.mapVariance(): ProtoBufVariance = when (this) {
    Variance.INVARIANT -> ProtoBufVariance.INV
    Variance.IN_VARIANCE -> ProtoBufVariance.IN
    Variance.OUT_VARIANCE -> ProtoBufVariance.OUT
}
