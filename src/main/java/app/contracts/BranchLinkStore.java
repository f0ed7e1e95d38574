/*
 * Reads and replaces stored Branch link data, with a separate hook for when it is cleared.
 */
package app.contracts;

import net.solrarel.data.model.remote.BranchLinkData;

public interface BranchLinkStore {
    BranchLinkData getBranchLinkData();

    void onBranchLinkCleared();

    void setBranchLinkData(BranchLinkData branchLinkData);
}
