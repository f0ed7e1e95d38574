/*
 * Single-method callback that receives one Indicator, so callers can supply a lambda.
 */
package net.solrarel.app.tradeview.indicators;

import net.solrarel.data.model.local.Indicator;

public interface IndicatorSelectionListener {
    void onIndicatorSelected(Indicator indicator);
}
