/*
 * Builds the two navigation objects: an AppRouter pairing the Context with the root
 * NavigationController, and a MainNavigator that needs only the Context.
 */
package app.di2

import android.content.Context
import net.solrarel.app.AppRouter
import net.solrarel.app.NavigationController
import net.solrarel.app.main.MainNavigator

class NavigationModule {

    fun provideAppNavigator(
        context: Context,
        rootNavigationController: NavigationController,
    ): AppRouter {

        return AppRouter(context, rootNavigationController)
    }

    fun provideMainNavigator(
        context: Context,
    ): MainNavigator {

        return MainNavigator(context)
    }
}
