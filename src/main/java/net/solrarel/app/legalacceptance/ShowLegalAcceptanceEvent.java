/*
 * Payload-free singleton subtype of LegalAcceptanceEvent; the private constructor leaves INSTANCE
 * for callers to share.
 */
package net.solrarel.app.legalacceptance;

public final class ShowLegalAcceptanceEvent extends LegalAcceptanceEvent {

  public static final int $stable = 0;

  public static final ShowLegalAcceptanceEvent INSTANCE = new ShowLegalAcceptanceEvent();

  private ShowLegalAcceptanceEvent() {
    super();
  }
}
