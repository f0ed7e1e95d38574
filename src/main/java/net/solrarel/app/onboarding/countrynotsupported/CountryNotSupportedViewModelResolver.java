package net.solrarel.app.onboarding.countrynotsupported;

public abstract class CountryNotSupportedViewModelResolver implements dagger.internal.d_2 {
    public static String resolveViewModelClassName() {
        // Depends on CountryNotSupportedViewModelNames, so a rename there changes this result too.
        return (String) dagger.internal.g_2.e(CountryNotSupportedViewModelNames.getViewModelClassName());
    }
}
