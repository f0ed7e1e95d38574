/*
 * Builds Rect2 values from packed offsets and sizes. The offset-and-size form adds width and
 * height to the offset, so offset (2,3) with size (10,4) gives 2, 3, 12, 7.
 */
package app.geometry;

public abstract class RectKt {
    public static final Rect2 rectFromPoints(long topLeft, long bottomRight) {
        return new Rect2(Offset.getX(topLeft), Offset.getY(topLeft), Offset.getX(bottomRight), Offset.getY(bottomRight));
    }

    public static final Rect2 rectFromOffsetAndSize(long offset, long size) {
        return new Rect2(Offset.getX(offset), Offset.getY(offset), Offset.getX(offset) + Size.getWidth(size), Offset.getY(offset) + Size.getHeight(size));
    }
}
