/*
 * Static setters that write a network-state LiveData and a navigator manager straight into a
 * BaseActivity's fields, one field per call, with no null checks.
 */
package net.solrarel.app;

import net.solrarel.app.managers.NavigatorManager;
import net.solrarel.app.viewmodels.NetworkStateLiveData;

import dagger.MembersInjector;

public abstract class ActivityMembersInjector implements MembersInjector {

    public static void injectConnectionLiveData(BaseActivity instance, NetworkStateLiveData connectionLiveData) {
        instance.connectionLiveData = connectionLiveData;
    }

    public static void injectNavigatorManager(BaseActivity instance, NavigatorManager navigatorManager) {
        instance.navigatorManager = navigatorManager;
    }
}
