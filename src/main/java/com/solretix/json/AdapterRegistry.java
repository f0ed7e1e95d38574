/*
 * Builds a lookup table from reflected types to JSON adapters, filled once in the constructor.
 * Date gets a date adapter, and each primitive or boxed array class gets an array adapter. Four
 * JSON container and aware types share one ObjectAdapter. The constructor also publishes that
 * shared adapter and a list adapter, both built with this registry.
 */
package com.solretix.json;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class AdapterRegistry {
    /**
     * Initial capacity 100 leaves room for the entries added below plus later ones without an
     * early resize.
     */
    private final ConcurrentHashMap<Type, JsonAdapter> adapters = new ConcurrentHashMap<>(100);
    public JsonAdapter listAdapter;
    public JsonAdapter objectAdapter;

    public AdapterRegistry() {
        this.adapters.put(Date.class, DateAdapters.dateAdapter);
        this.adapters.put(int[].class, ArrayAdapters.intArray);
        this.adapters.put(Integer[].class, ArrayAdapters.boxedIntArray);
        // Short arrays reuse the int array adapters, so short[] and int[] are handled by the same
        // object.
        this.adapters.put(short[].class, ArrayAdapters.intArray);
        this.adapters.put(Short[].class, ArrayAdapters.boxedIntArray);
        this.adapters.put(long[].class, ArrayAdapters.longArray);
        this.adapters.put(Long[].class, ArrayAdapters.boxedLongArray);
        this.adapters.put(byte[].class, ArrayAdapters.byteArray);
        this.adapters.put(Byte[].class, ArrayAdapters.boxedByteArray);
        this.adapters.put(char[].class, ArrayAdapters.charArray);
        this.adapters.put(Character[].class, ArrayAdapters.boxedCharArray);
        this.adapters.put(float[].class, ArrayAdapters.floatArray);
        this.adapters.put(Float[].class, ArrayAdapters.boxedFloatArray);
        this.adapters.put(double[].class, ArrayAdapters.doubleArray);
        this.adapters.put(Double[].class, ArrayAdapters.boxedDoubleArray);
        this.adapters.put(boolean[].class, ArrayAdapters.booleanArray);
        this.adapters.put(Boolean[].class, ArrayAdapters.boxedBooleanArray);
        // Created before the four container entries below, because ConcurrentHashMap.put throws
        // NullPointerException on a null value.
        this.objectAdapter = new ObjectAdapter(this);
        this.listAdapter = new EndedItem(this);
        this.adapters.put(JsonStreamAware.class, this.objectAdapter);
        this.adapters.put(JsonAware.class, this.objectAdapter);
        this.adapters.put(JsonArray.class, this.objectAdapter);
        this.adapters.put(JsonObject.class, this.objectAdapter);
    }
}
