/*
 * Single-method contract for injecting dependencies into the App instance.
 */
package net.solrarel.app;

public interface AppInjector {
    void injectApp(App app);
}
