/*
 * Declares the single injection hook for a CountryNotSupportedFragment instance.
 */
package net.solrarel.app.onboarding.countrynotsupported;

public interface CountryNotSupportedInjector {
    void inject(CountryNotSupportedFragment fragment);
}
