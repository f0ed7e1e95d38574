/*
 * A single shared SupportEvent value; the private constructor keeps INSTANCE the only instance.
 */
package net.solrarel.app.settings.support;

public final class SupportIdle extends SupportEvent{
    public static final SupportIdle INSTANCE = new SupportIdle();
    public static final int $stable = 0;

    private SupportIdle() {
        super();
    }
}
