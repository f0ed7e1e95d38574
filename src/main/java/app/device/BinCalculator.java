package app.device;

import kotlin.collections.ArraysKt;

public final class BinCalculator {
    public BinCalculator(int i2) {
    }

    // returns the index of the bin holding value and that bin's {start, end}
    public final Object[] computeBin(Double[] array, double value) {
        double d2 = 16;
        double doubleValue = (((Number) ArraysKt.last(array)).doubleValue() - ((Number) ArraysKt.first(array)).doubleValue()) / d2;
        // Longitude span 360 / 16 = 22.5, so 0 falls in bin 8, {0.0, 22.5}. Indices are not
        // clamped: the range end gives 16.
        int floor = (int) Math.floor((value - ((Number) ArraysKt.first(array)).doubleValue()) / doubleValue);
        double doubleValue2 = ((Number) ArraysKt.first(array)).doubleValue() + (floor * doubleValue);
        return new Object[]{Integer.valueOf(floor), new Double[]{Double.valueOf(doubleValue2), Double.valueOf(doubleValue + doubleValue2)}};
    }
}
