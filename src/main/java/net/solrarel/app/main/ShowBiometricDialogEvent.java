/*
 * Stateless singleton MainAction: every ShowBiometricDialogEvent equals every other, all hash to
 * one fixed constant, and toString prints ShowBiometricDialog.
 */
package net.solrarel.app.main;

public final class ShowBiometricDialogEvent extends MainAction {

  public static final int $stable = 0;

  public static final ShowBiometricDialogEvent INSTANCE = new ShowBiometricDialogEvent();

  private ShowBiometricDialogEvent() {
    super();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Matching on type alone keeps equals consistent with the constant hash.
    if ((object instanceof ShowBiometricDialogEvent)) {
      ShowBiometricDialogEvent other = (ShowBiometricDialogEvent) object;
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 1065094978;
  }

  @Override
  public String toString() {
    return "ShowBiometricDialog";
  }
}
