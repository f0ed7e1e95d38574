/*
 * Supplies a raw MutableLiveData from AppModule.provideLiveData, which takes no arguments, and
 * throws NullPointerException if it returns null.
 */
package app.di2;

import androidx.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LiveDataProvider implements Factory {
    public static MutableLiveData provideLiveData(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideLiveData());
    }
}
