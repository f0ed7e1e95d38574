/*
 * The two kinds a class declaration reports, source or binary, with entries built once at class
 * load.
 */
package app.descriptors;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClassSource {
    SOURCE,
    BINARY;

    private static final EnumEntries entries;

    static {
        ClassSource[] constants = values();
        entries = EnumEntriesKt.enumEntries(constants);
    }
}
