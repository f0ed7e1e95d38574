package net.solrarel.app.settings.changepassword;

/**
 * Holds the fully qualified class name of the change password view model.
 */

public abstract class ChangePasswordViewModelKey {
    /**
     * Keep equal to ChangePasswordViewModel's fully qualified name if that class moves.
     */
    public static String getViewModelClassName() {
        return "net.solrarel.app.settings.changepassword.ChangePasswordViewModel";
    }
}
