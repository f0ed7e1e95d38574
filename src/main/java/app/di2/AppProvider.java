/*
 * Supplies the AppRouter by calling NavigationModule.provideAppNavigator with a context and a
 * NavigationController. Unlike most providers here, it draws on NavigationModule rather than
 * AppModule.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.app.AppRouter;
import net.solrarel.app.NavigationController;

public abstract class AppProvider implements Factory {
    public static AppRouter provideApp(NavigationModule navigationModule, Context context, NavigationController navigationController) {
        return Preconditions.checkNotNullFromProvides(navigationModule.provideAppNavigator(context, navigationController));
    }
}
