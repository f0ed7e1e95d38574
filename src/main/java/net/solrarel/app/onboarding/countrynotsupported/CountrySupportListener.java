/*
 * Callback that receives a single boolean flag saying whether support holds.
 */
package net.solrarel.app.onboarding.countrynotsupported;

public interface CountrySupportListener {
    void onSupportChanged(boolean isSupported);
}
