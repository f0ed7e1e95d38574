/*
 * Stateless login forgot-password event, available only as the shared INSTANCE.
 */
package net.solrarel.onboarding.login;

public final class LoginForgotPassword extends LoginEvent {
  public static final LoginForgotPassword INSTANCE = new LoginForgotPassword();

  private LoginForgotPassword() {
    super();
  }
}
