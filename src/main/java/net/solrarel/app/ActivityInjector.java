/*
 * Single-method contract for injecting dependencies into a given AppActivity.
 */
package net.solrarel.app;

public interface ActivityInjector {
    void injectActivity(AppActivity appActivity);
}
