/*
 * Returns the fixed, fully qualified view model class name that EarnDetailsViewModelBinding checks
 * for null and hands out as a key.
 */
package net.solrarel.common.earn.details;

public abstract class EarnDetailsViewModelName {
    public static String getClassName() {
        return "net.solrarel.common.earn.details.EarnDetailsViewModel";
    }
}
