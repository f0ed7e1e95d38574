/*
 * Contract the Hilt component implements to inject a LegalAcceptanceDialogFragment's fields.
 */
package net.solrarel.app.legalacceptance;

public interface LegalAcceptanceInjector {
  void injectLegalAcceptance(LegalAcceptanceDialogFragment fragment);
}
