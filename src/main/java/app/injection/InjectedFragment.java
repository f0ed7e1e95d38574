package app.injection;

/**
 * A fragment whose members FragmentInjector injects: BaseInjectedFragment casts itself to this type
 * on its first attach, so each concrete screen on that base (LinkExpiredFragment) implements it.
 */
public interface InjectedFragment {
}
