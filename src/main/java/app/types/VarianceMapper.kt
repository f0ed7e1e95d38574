package app.types

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter.Variance as UseCaseModel
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * This `when` is exhaustive, so a new Variance constant will not compile until it is mapped.
 */
fun Variance.mapVariance(): UseCaseModel = when (this) {
    Variance.INVARIANT -> UseCaseModel.INV
    Variance.IN_VARIANCE -> UseCaseModel.IN
    Variance.OUT_VARIANCE -> UseCaseModel.OUT
}
