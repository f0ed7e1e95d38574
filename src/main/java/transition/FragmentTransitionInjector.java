package transition;

/**
 * Marker the fragment component implements; it declares no injections.
 */
public interface FragmentTransitionInjector {
}
