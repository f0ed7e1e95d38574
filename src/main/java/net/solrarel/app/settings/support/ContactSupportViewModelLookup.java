/*
 * Returns the contact-support view-model name from ContactSupportViewModelName, failing through
 * Preconditions when that name is null.
 */
package net.solrarel.app.settings.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContactSupportViewModelLookup implements Factory {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(ContactSupportViewModelName.viewModelName());
    }
}
