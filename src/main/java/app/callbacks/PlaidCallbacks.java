/*
 * Single hook that gives the implementer a PlaidListener for a linked Plaid account.
 */
package app.callbacks;

import net.solrarel.app.plaid.PlaidLinkFragment.PlaidListener;

public interface PlaidCallbacks {
    void onPlaidAccountLinked(PlaidListener listener);
}
