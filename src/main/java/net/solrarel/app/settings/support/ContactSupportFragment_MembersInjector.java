/*
 * Static setters that fill the three injected fields of ContactSupportFragment. Each one assigns
 * its argument directly, with no null check.
 */
package net.solrarel.app.settings.support;

import app.callbacks.SettingsCallbacks;

import dagger.MembersInjector;

import app.files.ScreenContext;

import app.providers.FileAuthorityProvider;

public abstract class ContactSupportFragment_MembersInjector implements MembersInjector {

    /**
     * Stores the ScreenContext in the field named resourceProvider; the setter name follows the
     * field, not the type.
     */
    public static void injectResourceProvider(ContactSupportFragment fragment, ScreenContext screenContext) {
        fragment.resourceProvider = screenContext;
    }

    public static void injectFileAuthorityProvider(ContactSupportFragment fragment, FileAuthorityProvider provider) {
        fragment.fileAuthorityProvider = provider;
    }

    public static void injectSettingsNavigationController(ContactSupportFragment fragment, SettingsCallbacks callbacks) {
        fragment.settingsNavigationController = callbacks;
    }
}
