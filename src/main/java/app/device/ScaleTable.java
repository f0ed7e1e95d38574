package app.device;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public abstract class ScaleTable {
    public static final ScaleTableHolder holder = new ScaleTableHolder();
    /**
     * Maps each scale value to its index; keys iterate in ascending order of first insertion.
     */
    public static final Map<Integer, Integer> scales;

    public static final class ScaleTableHolder {
    }

    static {
        int entryCount;
        int capacity;
        Integer[] numArr = new Integer[70];
        for (int i2 = 0; i2 < 70; i2++) {
            numArr[i2] = Integer.valueOf(i2);
        }
        capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(70), 16);
        LinkedHashMap<Integer, Integer> linkedHashMap = new LinkedHashMap<>(capacity);
        // scale value (i % 10 + 1) * 10^(i / 10) -> index i
        for (Integer num : numArr) {
            int index = num.intValue();
            // Index 23 gives (3 + 1) * 10^2 = 400. Decade edges collide (9 and 10 both give 10),
            // the later put wins, so 70 indices leave 64 keys.
            linkedHashMap.put(Integer.valueOf((int) (Math.pow(10.0d, index / 10) * ((index % 10) + 1))), num);
        }
        scales = linkedHashMap;
        // inverse map, built but not kept
        Set<Map.Entry<Integer, Integer>> entrySet = linkedHashMap.entrySet();
        entryCount = CollectionsKt.collectionSizeOrDefault(entrySet, 10);
        capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(entryCount), 16);
        LinkedHashMap<Integer, Integer> linkedHashMap2 = new LinkedHashMap<>(capacity);
        for (Map.Entry<Integer, Integer> entry : entrySet) {
            linkedHashMap2.put(entry.getValue().intValue(), entry.getKey().intValue());
        }
    }
}
