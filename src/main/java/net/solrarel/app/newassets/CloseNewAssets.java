/*
 * Immutable value object saying whether closing the new-assets flow should go on to the markets
 * screen. Equality, hash and text form all depend only on that one flag.
 */
package net.solrarel.app.newassets;

public final class CloseNewAssets extends NewAssetsSupport {

    private final boolean navigateToMarketsScreen;

    public CloseNewAssets(boolean navigateToMarketsScreen) {
        super();
        this.navigateToMarketsScreen = navigateToMarketsScreen;
    }

    public final boolean getNavigateToMarketsScreen() {
        return this.navigateToMarketsScreen;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CloseNewAssets)) {
            return false;
        } else {
            CloseNewAssets closeNewAssets = (CloseNewAssets)other;
            return this.navigateToMarketsScreen == closeNewAssets.navigateToMarketsScreen;
        }
    }

    @Override
    public int hashCode() {
        // The result is 1 for true and 0 for false, so equal objects always share a hash.
        int navigateHash = this.navigateToMarketsScreen ? 1 : 0;
        return navigateHash != 0 ? 1 : navigateHash;
    }

    @Override
    public String toString() {
        return "CloseNewAssets(navigateToMarketsScreen=" + this.navigateToMarketsScreen + ")";
    }
}
