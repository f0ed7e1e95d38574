/*
 * Three variances; toString returns each one's presentation string, "in" for IN and "out" for OUT.
 */
package app.types;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Variance {
    IN("in"),
    OUT("out"),
    /**
     * INV's presentation is an empty string, so it prints as nothing.
     */
    INV("");

    @NotNull
    private final String presentation;
    @NotNull
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private Variance(String presentation) {
        this.presentation = presentation;
    }

    @NotNull
    public String toString() {
        return this.presentation;
    }
}
