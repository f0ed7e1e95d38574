/*
 * Single-method callback given a raw List, so its elements need casts.
 */
package net.solrarel.app.tradeview.indicators;

import java.util.List;

public interface IndicatorsLoadedCallback {
    void onIndicatorsLoaded(List indicators);
}
