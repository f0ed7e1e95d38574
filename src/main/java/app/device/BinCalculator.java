package app.device;

import kotlin.collections.k_2;

public final class BinCalculator {
    public BinCalculator(int i2) {
    }

    // returns the index of the bin holding value and that bin's {start, end}
    public final Object[] computeBin(Double[] array, double value) {
        double d2 = 16;
        double doubleValue = (((Number) k_2.u0(array)).doubleValue() - ((Number) k_2.W(array)).doubleValue()) / d2;
        // Longitude span 360 / 16 = 22.5, so 0 falls in bin 8, {0.0, 22.5}. Indices are not
        // clamped: the range end gives 16.
        int floor = (int) Math.floor((value - ((Number) k_2.W(array)).doubleValue()) / doubleValue);
        double doubleValue2 = ((Number) k_2.W(array)).doubleValue() + (floor * doubleValue);
        return new Object[]{Integer.valueOf(floor), new Double[]{Double.valueOf(doubleValue2), Double.valueOf(doubleValue + doubleValue2)}};
    }
}
