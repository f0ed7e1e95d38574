/*
 * Stateless ChangePinEvent singleton whose private constructor makes INSTANCE its sole object, so
 * it can be compared by reference.
 */
package net.solrarel.app.settings.changepin;

public final class ChangePinSuccessState extends ChangePinEvent {
    public static final int $stable = 0;
    public static final ChangePinSuccessState INSTANCE = new ChangePinSuccessState();

    private ChangePinSuccessState() {
        super();
    }
}
