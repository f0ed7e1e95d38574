package ui.help;

/**
 * Component-side injector, which HiltFragmentBase calls on the first attach.
 */
public interface FragmentInjector {

    /**
     * Injects the dependencies
     */
    void inject(HelpLinkFragment fragment);
}
