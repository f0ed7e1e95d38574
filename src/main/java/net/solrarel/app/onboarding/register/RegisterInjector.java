/*
 * Declares the inject call RegisterHiltFragment makes on its component with itself.
 */
package net.solrarel.app.onboarding.register;

/** Injector for net.solrarel.app.onboarding.register.RegisterFragment. */
public interface RegisterInjector {
    void inject(RegisterFragment fragment);
}
