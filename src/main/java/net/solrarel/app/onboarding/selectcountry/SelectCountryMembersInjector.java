/*
 * Static setters write injected dependencies straight into a SelectCountryFragment's
 * package-visible fields, one dependency per method. Each stores its argument as given, null
 * included, overwriting any earlier value.
 */
package net.solrarel.app.onboarding.selectcountry;

import app.providers.EnvironmentProvider;

import injection.FieldInjector;

import app.core.CrashLogger;

import net.solrarel.data.useCase.domain.MobileServicesUseCase;

public abstract class SelectCountryMembersInjector implements FieldInjector {
    public static void setCrashLogger(SelectCountryFragment selectCountryFragment, CrashLogger crashLogger) {
        selectCountryFragment.crashLogger = crashLogger;
    }

    public static void setEnvironmentProvider(SelectCountryFragment selectCountryFragment, EnvironmentProvider environmentProvider) {
        selectCountryFragment.environmentProvider = environmentProvider;
    }

    /**
     * The use case is stored under the field name getDeviceServicePlatform.
     */
    public static void setGetDeviceServicePlatform(SelectCountryFragment selectCountryFragment, MobileServicesUseCase mobileServicesUseCase) {
        selectCountryFragment.getDeviceServicePlatform = mobileServicesUseCase;
    }
}
