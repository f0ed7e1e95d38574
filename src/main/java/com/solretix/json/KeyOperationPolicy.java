/*
 * Maps each key usage to the operations it permits, and checks a requested operation set against
 * that table.
 */
package com.solretix.json;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class KeyOperationPolicy {
    private static Map<KeyUsage, Set<KeyOperation>> allowedOperations;

    static {
        Map map = new HashMap<>();
        map.put(KeyUsage.SIGNATURE, new HashSet<>(Arrays.asList(new KeyOperation[]{KeyOperation.SIGN, KeyOperation.VERIFY})));
        map.put(KeyUsage.ENCRYPTION, new HashSet<>(Arrays.asList(new KeyOperation[]{KeyOperation.ENCRYPT, KeyOperation.DECRYPT, KeyOperation.WRAP_KEY, KeyOperation.UNWRAP_KEY})));
        allowedOperations = Collections.unmodifiableMap(map);
    }

    /**
     * A null usage or a null set counts as allowed. Otherwise every requested operation must be in
     * the usage's set, so SIGNATURE with {SIGN, ENCRYPT} fails and an empty set passes.
     */
    public static boolean isAllowed(KeyUsage keyUsage, Set set) {
        if (keyUsage != null && set != null) {
            return allowedOperations.get(keyUsage).containsAll(set);
        }
        return true;
    }
}
