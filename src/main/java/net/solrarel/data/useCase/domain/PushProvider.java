/*
 * Push providers, each holding a fixed integer code from getValue; the codes are 0 and 3, so they
 * are not the ordinals 0 and 1.
 */
package net.solrarel.data.useCase.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PushProvider {
    GOOGLE(0),
    HUAWEI(3);

    private static final EnumEntries<PushProvider> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    PushProvider(int value) {
        this.value = value;
    }

    public static EnumEntries<PushProvider> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
