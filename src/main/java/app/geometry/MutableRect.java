/*
 * Mutable axis-aligned rectangle held as left, top, right and bottom floats that can be clipped in
 * place. Edges are never reordered, so an intersection that leaves no overlap shows up through
 * isEmpty rather than as an exception.
 */
package app.geometry;

public final class MutableRect {
    public static final int $stable = 8;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public MutableRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getRight() {
        return this.right;
    }

    public final float getTop() {
        return this.top;
    }

    /**
     * Shrinks this rectangle to its overlap with the given one. For example, (0,0,10,10) with
     * (5,5,20,20) becomes (5,5,10,10); disjoint inputs leave right below left or bottom above top.
     */
    public final void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    /**
     * Zero width or height also counts as empty, so (5,5,5,10) is empty.
     */
    public final boolean isEmpty() {
        return this.left >= this.right || this.top >= this.bottom;
    }

    public final void setAll(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public final void setLeft(float left) {
        this.left = left;
    }

    public final void setRight(float right) {
        this.right = right;
    }

    public final void setTop(float top) {
        this.top = top;
    }

    @Override
    public String toString() {
        // Each edge is printed with one decimal place.
        return "MutableRect(" + FloatFormat.toFixed(this.left, 1) + ", " + FloatFormat.toFixed(this.top, 1) + ", " + FloatFormat.toFixed(this.right, 1) + ", " + FloatFormat.toFixed(this.bottom, 1) + ')';
    }
}
