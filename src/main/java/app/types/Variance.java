package app.types;

import org.jetbrains.annotations.NotNull;

/**
 * toString returns the keyword, so INV prints as an empty string. Use name() to get the constant's
 * name.
 */
public enum Variance {
    IN("in"),
    OUT("out"),
    INV("");

    @NotNull
    private final String presentation;
    @NotNull
    private static final la.a_2 $ENTRIES = la.b_2.a(values());

    private Variance(String presentation) {
        this.presentation = presentation;
    }

    @NotNull
    public String toString() {
        return this.presentation;
    }
}
