/*
 * View model that exposes one SingleLiveEvent named close, created along with the model.
 */
package net.solrarel.app.viewmodels;

import androidx.lifecycle.ViewModel;
import app.common.SingleLiveEvent;

/**
 * Holds a single close event.
 */
public final class RefreshCommonViewModel2 extends ViewModel {

    public static final int $stable = SingleLiveEvent.$stable;

    /**
     * The same object is returned on every getClose call for the model's whole life.
     */
    private final SingleLiveEvent close = new SingleLiveEvent();

    public final SingleLiveEvent getClose() {
        return this.close;
    }
}
