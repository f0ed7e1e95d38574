/*
 * Stateless singleton case of ChangePinEvent; the private constructor keeps INSTANCE the only
 * object, so identity checks work.
 */
package net.solrarel.app.settings.changepin;

public final class ChangePinInitialState extends ChangePinEvent {
    public static final int $stable = 0;
    public static final ChangePinInitialState INSTANCE = new ChangePinInitialState();

    private ChangePinInitialState() {
        super();
    }
}
