/*
 * Supplies the assets view model's fully qualified class name as a fixed string.
 */
package net.solrarel.app.markets.assets;

public abstract class AssetsViewModelClass {
    public static String getViewModelClassName() {
        return "net.solrarel.app.markets.assets.AssetsViewModel";
    }
}
