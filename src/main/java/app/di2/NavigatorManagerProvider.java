/*
 * Supplies the NavigatorManager from AppModule.provideNavigatorManager, which takes no arguments.
 * A null return throws NullPointerException instead of being injected.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.app.managers.NavigatorManager;

public abstract class NavigatorManagerProvider implements Factory {
    public static NavigatorManager provideNavigatorManager(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNavigatorManager());
    }
}
