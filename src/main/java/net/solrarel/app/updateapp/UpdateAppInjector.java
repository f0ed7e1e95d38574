/*
 * Component contract that injects an UpdateAppFragment; InjectableBaseFragment.injectMembers calls
 * it.
 */
package net.solrarel.app.updateapp;

public interface UpdateAppInjector {

    void inject(UpdateAppFragment fragment);
}
