/*
 * Returns the fully qualified call-support view-model class name as a key string.
 */
package net.solrarel.app.settings.support.callsupport;

public abstract class CallSupportViewModelName {
    public static String viewModelName() {
        return "net.solrarel.app.settings.support.callsupport.CallSupportViewModel";
    }
}
