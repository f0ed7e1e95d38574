/*
 * Builds a static map at class load from scale values to their index 0-69. Each scale is a
 * multiplier from 1 to 10 times a power of ten.
 */
package app.device;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public abstract class ScaleTable {
    public static final ScaleTableHolder holder = new ScaleTableHolder();
    public static final Map<Integer, Integer> scales;

    public static final class ScaleTableHolder {
    }

    static {
        int entryCount;
        int capacity;
        Integer[] indices = new Integer[70];
        for (int i = 0; i < 70; i++) {
            indices[i] = Integer.valueOf(i);
        }
        // The map is sized from the 70 expected entries, with a floor of 16, so that filling it
        // does not force a rehash.
        capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(70), 16);
        LinkedHashMap<Integer, Integer> scaleToIndex = new LinkedHashMap<>(capacity);
        // scale value (i % 10 + 1) * 10^(i / 10) -> index i
        for (Integer indexValue : indices) {
            int index = indexValue.intValue();
            // i = 23 gives 10^2 * 4 = 400. Both i = 9 and i = 10 give 10, and put keeps the later
            // index, so six such repeats leave 64 entries.
            scaleToIndex.put(Integer.valueOf((int) (Math.pow(10.0d, index / 10) * ((index % 10) + 1))), indexValue);
        }
        scales = scaleToIndex;
        // inverse map, built but not kept
        Set<Map.Entry<Integer, Integer>> entrySet = scaleToIndex.entrySet();
        entryCount = CollectionsKt.collectionSizeOrDefault(entrySet, 10);
        capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(entryCount), 16);
        LinkedHashMap<Integer, Integer> indexToScale = new LinkedHashMap<>(capacity);
        for (Map.Entry<Integer, Integer> entry : entrySet) {
            indexToScale.put(entry.getValue().intValue(), entry.getKey().intValue());
        }
    }
}
