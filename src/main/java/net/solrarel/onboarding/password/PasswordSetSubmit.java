/*
 * Stateless password set submit event, available only as the shared INSTANCE.
 */
package net.solrarel.onboarding.password;

public final class PasswordSetSubmit extends PasswordSetEvent {
  public static final PasswordSetSubmit INSTANCE = new PasswordSetSubmit();

  private PasswordSetSubmit() {
    super();
  }
}
