package app.types;

import org.jetbrains.annotations.NotNull;

/**
 * Modes taken by withVariance and returned by getInferenceMode in TypeSystemOperations.
 */
public enum InferenceMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION;

    @NotNull
    private static final la.a_2 $ENTRIES = la.b_2.a(values());
}
