/*
 * Stateless resend event for phone number confirmation; the private constructor leaves INSTANCE as
 * its only value.
 */
package net.solrarel.onboarding.phoneregister.phonecode;

public final class PhoneNumberConfirmResend extends PhoneNumberConfirmEvent {
  public static final PhoneNumberConfirmResend INSTANCE = new PhoneNumberConfirmResend();

  private PhoneNumberConfirmResend() {
    super();
  }
}
