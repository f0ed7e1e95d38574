/*
 * Component contract that injects dependencies into a ContactSupportFragment instance.
 */
package net.solrarel.app.settings.support;

public interface ContactSupportInjector {
    void inject(ContactSupportFragment fragment);
}
