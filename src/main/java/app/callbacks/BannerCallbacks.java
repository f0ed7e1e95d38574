/*
 * Shows a banner, either from a payload or from a title and message.
 */
package app.callbacks;

import net.solrarel.common.banner.BannerPayload;

public interface BannerCallbacks {
    void showBanner(BannerPayload payload);
    void showTitleAndMessage(String title, String message);
}
