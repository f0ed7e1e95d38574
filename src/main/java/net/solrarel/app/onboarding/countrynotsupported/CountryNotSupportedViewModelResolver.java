/*
 * Supplies the view model class name, passing it through checkNotNullFromProvides, which throws on
 * null.
 */
package net.solrarel.app.onboarding.countrynotsupported;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CountryNotSupportedViewModelResolver implements Factory {
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(CountryNotSupportedViewModelNames.getViewModelClassName());
    }
}
