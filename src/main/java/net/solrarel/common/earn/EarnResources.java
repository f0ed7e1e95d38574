/*
 * Gives access to a Context, strings looked up by resource id, and text labels keyed by EarnLabel.
 */
package net.solrarel.common.earn;

import android.content.Context;

public interface EarnResources {
    Context getContext();

    String getString(int r);

    String getLabel(EarnLabel key);
}
