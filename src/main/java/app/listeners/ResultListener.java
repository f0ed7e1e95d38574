/*
 * Callback that receives a single TokenError value as an operation's result.
 */
package app.listeners;

import auth.TokenError;

public interface ResultListener {
    void onResult(TokenError result);
}
