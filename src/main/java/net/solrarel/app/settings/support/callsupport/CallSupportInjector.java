/*
 * Component contract that injects dependencies into a CallSupportFragment instance.
 */
package net.solrarel.app.settings.support.callsupport;

public interface CallSupportInjector {
    void inject(CallSupportFragment fragment);
}
