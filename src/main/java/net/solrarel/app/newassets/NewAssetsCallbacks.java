/*
 * Listener contract for reporting loading-state changes and error messages.
 */
package net.solrarel.app.newassets;

public interface NewAssetsCallbacks {
    void onLoadingChanged(boolean loading);

    void onError(String error);
}
