/*
 * Stateless password set back event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.password;

public final class PasswordSetBack extends PasswordSetEvent {
  public static final PasswordSetBack INSTANCE = new PasswordSetBack();

  private PasswordSetBack() {
    super();
  }
}
