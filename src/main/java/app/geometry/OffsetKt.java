/*
 * Helpers for offsets packed into a long, with the raw float bits of x in the upper 32 bits and y
 * in the lower 32.
 */
package app.geometry;

import comparison.MathUtils;

public abstract class OffsetKt {
    public static final long packFloats(float val1, float val2) {
        // Masking y's bits to 32 keeps a negative int from sign-extending over x. For example,
        // -1.0f has bits 0xBF800000.
        return Offset.fromBits(((long) Float.floatToRawIntBits(val1) << 32) | (Float.floatToRawIntBits(val2) & 4294967295L));
    }

    public static final boolean isFinite(long offset) {
        float x = Offset.getX(offset);
        if (!Float.isInfinite(x) && !Float.isNaN(x)) {
            float y = Offset.getY(offset);
            if (!Float.isInfinite(y) && !Float.isNaN(y)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isSpecified(long offset) {
        // Compares against the sentinel long returned by Offset.Companion.getUnspecified().
        return offset != Offset.Companion.getUnspecified();
    }

    public static final boolean isUnspecified(long offset) {
        return offset == Offset.Companion.getUnspecified();
    }

    public static final long lerp(long start, long stop, float fraction) {
        return packFloats(MathUtils.lerp(Offset.getX(start), Offset.getX(stop), fraction), MathUtils.lerp(Offset.getY(start), Offset.getY(stop), fraction));
    }
}
