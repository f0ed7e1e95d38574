/*
 * Returns the fixed, fully qualified view model class name that EarnViewModelBinding checks for
 * null and hands out as a key.
 */
package net.solrarel.common.earn;

public abstract class EarnViewModelName {
    public static String getClassName() {
        return "net.solrarel.common.earn.EarnViewModel";
    }
}
