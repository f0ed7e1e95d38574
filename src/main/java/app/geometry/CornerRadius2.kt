package app.geometry

/**
 * Holds two floats as raw bits in one Long. x is in the high half and y in the low half.
 */
@JvmInline
value class CornerRadius2(private val packedValue: Long) {

    // Stored in the high 32 bits.
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    // Stored in the low 32 bits.
    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    companion object {

        val Zero = cornerRadius(0f)
    }

    override fun toString(): String {
        // Equal radii print as circular, otherwise elliptical, each shown to one decimal.
        return if (x == y) {
            "CornerRadius.circular(${x.format(1)})"
        } else "CornerRadius.elliptical(${x.format(1)}, ${y.format(1)})"
    }
}

/**
 * A circular corner radius: the same radius on both axes.
 */
fun cornerRadius(radius: Float): CornerRadius2 = CornerRadius2(Offset.pack(radius, radius))
