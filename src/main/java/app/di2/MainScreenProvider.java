/*
 * Supplies the MainNavigator through NavigationModule.provideMainNavigator with a Context, so it
 * depends on NavigationModule rather than AppModule. A null result throws NullPointerException.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.app.main.MainNavigator;

public abstract class MainScreenProvider implements Factory {
    public static MainNavigator provideMainScreen(NavigationModule navigationModule, Context context) {
        return Preconditions.checkNotNullFromProvides(navigationModule.provideMainNavigator(context));
    }
}
