/*
 * Push provider choices plus NONE; unlike PushProvider, these entries carry no integer code, only
 * a name and ordinal.
 */
package net.solrarel.data.useCase.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PushProviderOption {
    GOOGLE,
    HUAWEI,
    NONE;

    private static final EnumEntries<PushProviderOption> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PushProviderOption> getEntries() {
        return $ENTRIES;
    }
}
