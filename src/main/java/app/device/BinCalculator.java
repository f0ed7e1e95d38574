/*
 * Maps a value to one of 16 equal-width bins spanning an array's first and last elements.
 */
package app.device;

import kotlin.collections.ArraysKt;

public final class BinCalculator {
    public BinCalculator(int binCount) {
    }

    // returns the index of the bin holding value and that bin's {start, end}
    public final Object[] computeBin(Double[] array, double value) {
        double binCount = 16;
        double binWidth = (((Number) ArraysKt.last(array)).doubleValue() - ((Number) ArraysKt.first(array)).doubleValue()) / binCount;
        // For {-180, 180} and value 10 the width is 22.5, the index is floor(190 / 22.5) = 8 and
        // the bin is {0.0, 22.5}. A value equal to the last element gets index 16.
        int binIndex = (int) Math.floor((value - ((Number) ArraysKt.first(array)).doubleValue()) / binWidth);
        double binStart = ((Number) ArraysKt.first(array)).doubleValue() + (binIndex * binWidth);
        return new Object[]{Integer.valueOf(binIndex), new Double[]{Double.valueOf(binStart), Double.valueOf(binWidth + binStart)}};
    }
}
