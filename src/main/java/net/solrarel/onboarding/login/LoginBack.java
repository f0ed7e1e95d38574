/*
 * Stateless login back event, available only as the shared INSTANCE.
 */
package net.solrarel.onboarding.login;

public final class LoginBack extends LoginEvent {
  public static final LoginBack INSTANCE = new LoginBack();

  private LoginBack() {
    super();
  }
}
