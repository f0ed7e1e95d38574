/*
 * Stateless password set done event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.password;

public final class PasswordSetDone extends PasswordSetEvent {
  public static final PasswordSetDone INSTANCE = new PasswordSetDone();

  private PasswordSetDone() {
    super();
  }
}
