package net.solrarel.app.onboarding.loginexpired;

public abstract class LoginExpiredViewModelClassName {
    /** Returns the fully qualified class name of the view model. */
    public static String getClassName() {
        // The compiler does not check this string, so renaming or moving the view model means
        // updating it by hand.
        return "net.solrarel.app.onboarding.loginexpired.LoginExpiredViewModel";
    }
}
