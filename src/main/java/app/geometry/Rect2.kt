/*
 * An axis-aligned rectangle held as four edges, with its derived points and size returned as
 * packed Long values. OffsetFactory and SizeFactory both build these values through Offset.pack,
 * putting x or width first. The Long.x and Long.y extensions read them back, which lets contains
 * and translate(Long) take the same packed form. The intersect methods clamp the edges with max
 * and min and can return an empty rectangle.
 */
package app.geometry

import kotlin.math.max
import kotlin.math.min

data class Rect2(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
)
{
    companion object {
        val Zero = Rect2(0f, 0f, 0f, 0f)
    }

    val width get() = right - left

    val height get() = bottom - top

    val topLeft get() = OffsetFactory.create(left, top)
    val bottomRight get() = OffsetFactory.create(right, bottom)

    val size get() = SizeFactory.create(width, height)

    /**
     * A zero or negative width or height counts as empty. For example, Rect2(0f, 0f, 0f, 5f) is
     * empty.
     */
    val isEmpty get() = left >= right || top >= bottom

    val center get() = OffsetFactory.create(left + width / 2f, top + height / 2f)

    /**
     * The left and top edges are inclusive and the right and bottom edges are exclusive, so a
     * point at (right, top) is outside.
     */
    fun contains(offset: Long) = offset.x >= left && offset.x < right && offset.y >= top && offset.y < bottom

    fun overlaps(other: Rect2): Boolean {
        // Rectangles that only share an edge do not overlap: when right == other.left, the result
        // is false.
        return !(right <= other.left || other.right <= left ||
                bottom <= other.top || other.bottom <= top)
    }

    fun translate(dx: Float, dy: Float) = Rect2(left + dx, top + dy, right + dx, bottom + dy)

    fun translate(offset: Long) = Rect2(left + offset.x, top + offset.y, right + offset.x, bottom + offset.y)

    override fun toString() = "Rect.fromLTRB(${left.format(1)}, ${top.format(1)}, " +
                "${right.format(1)}, ${bottom.format(1)})"

    /**
     * Disjoint inputs are not checked. Rect2(0,0,2,2) intersected with (3,3,5,5) gives (3,3,2,2),
     * which isEmpty then reports as empty.
     */
    fun intersect(left: Float, top: Float, right: Float, bottom: Float): Rect2 {
        return Rect2(
                max(this.left, left),
                max(this.top, top),
                min(this.right, right),
                min(this.bottom, bottom)
        )
    }

    fun intersect(other: Rect2): Rect2 {
        return intersect(other.left, other.top, other.right, other.bottom)
    }
}

/**
 * Builds packed offsets (see Offset).
 */
object OffsetFactory {
    fun create(x: Float, y: Float): Long = Offset.pack(x, y)
}

/**
 * Builds packed sizes (see Size); the layout is the one of offsets, width first.
 */
object SizeFactory {
    fun create(width: Float, height: Float): Long = Offset.pack(width, height)
}

/**
 * The x of a packed offset.
 */
val Long.x: Float
    get() = Offset.getX(this)

/**
 * The y of a packed offset.
 */
val Long.y: Float
    get() = Offset.getY(this)

/**
 * This value with digits decimals, as FloatFormat.toFixed gives it.
 */
fun Float.format(digits: Int): String = FloatFormat.toFixed(this, digits)
