/*
 * Stateless login submit event, available only as the shared INSTANCE.
 */
package net.solrarel.onboarding.login;

public final class LoginSubmit extends LoginEvent {
  public static final LoginSubmit INSTANCE = new LoginSubmit();

  private LoginSubmit() {
    super();
  }
}
