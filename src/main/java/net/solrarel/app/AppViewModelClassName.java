/*
 * Supplies the fixed fully qualified AppViewModel class name as a string.
 */
package net.solrarel.app;

public abstract class AppViewModelClassName {

    public static String getViewModelClassName() {
        return "net.solrarel.app.AppViewModel";
    }
}
