/*
 * Supplies a NetworkStateLiveData from AppModule.provideViewModelFactory and a Context. A null
 * return throws NullPointerException instead of being injected.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.app.viewmodels.NetworkStateLiveData;

public abstract class ViewModelFactoryProvider implements Factory {
    public static NetworkStateLiveData provideViewModelFactory(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideViewModelFactory(context));
    }
}
