/*
 * Returns the fully qualified class name string of the legal acceptance view model.
 */
package net.solrarel.app.legalacceptance;

public abstract class LegalAcceptanceViewModelName {
  public static String viewModelClassName() {
    return "net.solrarel.app.legalacceptance.LegalAcceptanceViewModel";
  }
}
