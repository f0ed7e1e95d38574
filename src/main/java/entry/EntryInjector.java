package entry;

/**
 * The generated component is cast to this type to inject EntryFragment.
 */
public interface EntryInjector {
    void inject(EntryFragment entryFragment);
}
