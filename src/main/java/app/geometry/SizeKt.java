/*
 * Packs width and height the same way as offsets, with width in the upper 32 bits. It also derives
 * a centre offset, so 100 by 50 gives (50, 25), and a rect anchored at Offset.Companion.getZero().
 */
package app.geometry;

public abstract class SizeKt {
    public static final long packSize(float val1, float val2) {
        return Size.fromBits(((long) Float.floatToRawIntBits(val1) << 32) | (Float.floatToRawIntBits(val2) & 4294967295L));
    }

    public static final long centerOf(long size) {
        return OffsetKt.packFloats(Size.getWidth(size) / 2.0f, Size.getHeight(size) / 2.0f);
    }

    public static final Rect2 sizeToRect(long size) {
        return RectKt.rectFromOffsetAndSize(Offset.Companion.getZero(), size);
    }
}
