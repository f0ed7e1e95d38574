package net.solrarel.app.onboarding.countrynotsupported;

public abstract class CountryNotSupportedViewModelNames {
    /**
     * Returns the class name of the view model.
     */
    public static String getViewModelClassName() {
        // This is a literal fully qualified name, so moving or renaming the view model class must
        // update it.
        return "net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedViewModel";
    }
}
