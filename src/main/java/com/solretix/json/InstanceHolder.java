/*
 * Lazily creates one shared InstanceHolder together with a static InstanceHelper, under the class
 * lock so concurrent first calls create only one pair. The public state field starts null. The
 * static ints counter and index are rewritten on every call to get.
 */
package com.solretix.json;

public final class InstanceHolder {
    public static InstanceHolder instance;
    public static InstanceHelper helper;
    private static int counter;
    private static int index = 1;
    public InstanceState state;

    // Returns the shared instance, creating it and its helper on first use.
    public static synchronized InstanceHolder get() {
        InstanceHolder instanceHolder;
        // This block takes the same class monitor that the synchronized static method already
        // holds, so entering it is reentrant and adds no further exclusion.
        synchronized (InstanceHolder.class) {
            int i = counter + 111;
            index = i % 128;
            int i1 = i % 2;
            if (instance == null) {
                instance = new InstanceHolder();
                helper = new InstanceHelper();
                int i2 = index;
                int i3 = (i2 & 1) + (i2 | 1);
                counter = i3 % 128;
                int i4 = i3 % 2;
            }
            // Read while still holding the lock, so a caller always sees the instance stored by
            // whichever call created it.
            instanceHolder = instance;
            int i5 = counter;
            int i6 = i5 ^ 35;
            int i7 = ((i5 & 35) | i6) << 1;
            int i8 = -i6;
            int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
            index = i9 % 128;
            int i10 = i9 % 2;
        }
        return instanceHolder;
    }
}
