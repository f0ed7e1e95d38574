/*
 * Returns the fixed, fully qualified view model class name that EarnEntryViewModelBinding checks
 * for null and hands out as a key.
 */
package net.solrarel.common.earn.entry;

public abstract class EarnEntryViewModelName {
    public static String getClassName() {
        return "net.solrarel.common.earn.entry.EarnEntryViewModel";
    }
}
