/*
 * Data-free PreviewNavigationEvent held as one shared INSTANCE; the private constructor keeps it
 * the only instance.
 */
package net.solrarel.app.withdrawal.preview;

import org.jetbrains.annotations.NotNull;

public final class PreviewInitialState extends PreviewNavigationEvent {
    public static final int $stable = 0;

    @NotNull public static final PreviewInitialState INSTANCE = new PreviewInitialState();

    private PreviewInitialState() {
        super();
    }
}
