package net.solrarel.common.extensions

/**
 * Maps values onto 0..1 by their min and max, e.g. [2, 4, 6] gives [0.0, 0.5, 1.0]. If all values
 * are equal, they all become 0.0. Empty input gives an empty list.
 */
fun List<Double>.normalize(): List<Double> {
    val min = this.minOrNull() ?: 0.0
    val max = this.maxOrNull() ?: 1.0
    // Avoid dividing by zero when all values are equal
    val range = if (max != min) max - min else 1.0
    return this.map { (it - min) / range }
}
