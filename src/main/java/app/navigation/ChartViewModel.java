/*
 * ViewModel exposing a single navigation-event LiveData, created as a PendingLiveData when the
 * ViewModel is constructed.
 */
package app.navigation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.PendingLiveData;

public final class ChartViewModel extends ViewModel {

    public static final int $stable = 8;
    private MutableLiveData<NavigationEvent> data = new PendingLiveData<>();

    public final MutableLiveData<NavigationEvent> getData() {
        return data;
    }

}
