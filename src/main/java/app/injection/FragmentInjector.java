package app.injection;

/**
 * injectOnce casts the fragment's generated component to this type.
 */
public interface FragmentInjector {
    /**
     * Injects members into the given fragment.
     */
    void injectFragment(InjectedFragment injectableType);
}
