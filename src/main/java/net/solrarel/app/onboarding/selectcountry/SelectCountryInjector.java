/*
 * Contract a component fulfils to fill a SelectCountryFragment's injected members.
 */
package net.solrarel.app.onboarding.selectcountry;

public interface SelectCountryInjector {
    void inject(SelectCountryFragment selectCountryFragment);
}
