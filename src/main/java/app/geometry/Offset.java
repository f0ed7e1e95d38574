package app.geometry;

/**
 * A 2D offset packed into one long: the raw bits of x in the high 32 bits, of y in the low 32
 * (see OffsetKt.packFloats). The statics read and build such values.
 */
public final class Offset {

    public static final Companion Companion = new Companion();

    private Offset() {
    }

    /**
     * The packed form is the value itself.
     */
    public static long fromBits(long bits) {
        return bits;
    }

    /**
     * Packs x and y the way OffsetKt.packFloats does.
     */
    static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static float getX(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float getY(long offset) {
        return Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
    }

    public static final class Companion {
        private static final long ZERO = pack(0.0f, 0.0f);
        private static final long UNSPECIFIED = pack(Float.NaN, Float.NaN);

        private Companion() {
        }

        /**
         * The origin, (0, 0).
         */
        public long getZero() {
            return ZERO;
        }

        /**
         * An offset with no value: both coordinates NaN.
         */
        public long getUnspecified() {
            return UNSPECIFIED;
        }
    }
}
