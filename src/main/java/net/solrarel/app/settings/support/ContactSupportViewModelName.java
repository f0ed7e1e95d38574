/*
 * Returns the fully qualified view-model class name as a key string.
 */
package net.solrarel.app.settings.support;

public abstract class ContactSupportViewModelName {
    public static String viewModelName() {
        return "net.solrarel.app.settings.support.ContactSupportViewModel";
    }
}
