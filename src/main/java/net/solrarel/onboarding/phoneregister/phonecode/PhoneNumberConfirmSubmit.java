/*
 * Stateless submit event for phone number confirmation; the private constructor leaves INSTANCE as
 * its only value.
 */
package net.solrarel.onboarding.phoneregister.phonecode;

public final class PhoneNumberConfirmSubmit extends PhoneNumberConfirmEvent {
  public static final PhoneNumberConfirmSubmit INSTANCE = new PhoneNumberConfirmSubmit();

  private PhoneNumberConfirmSubmit() {
    super();
  }
}
