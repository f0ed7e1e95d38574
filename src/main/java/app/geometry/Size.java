package app.geometry;

/**
 * A 2D size packed into one long: the raw bits of the width in the high 32 bits, of the height in
 * the low 32 (see SizeKt.packSize).
 */
public final class Size {

    private Size() {
    }

    /**
     * The packed form is the value itself.
     */
    public static long fromBits(long bits) {
        return bits;
    }

    public static float getWidth(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    public static float getHeight(long size) {
        return Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
    }
}
