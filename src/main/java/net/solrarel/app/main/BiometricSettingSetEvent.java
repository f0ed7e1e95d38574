/*
 * Stateless singleton MainAction: any BiometricSettingSetEvent equals any other, all share one
 * fixed hash constant, and toString prints BiometricSettingSet.
 */
package net.solrarel.app.main;

public final class BiometricSettingSetEvent extends MainAction {

  public static final int $stable = 0;

  public static final BiometricSettingSetEvent INSTANCE = new BiometricSettingSetEvent();

  private BiometricSettingSetEvent() {
    super();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Equality depends on type only, which keeps equals consistent with the constant hashCode.
    if ((object instanceof BiometricSettingSetEvent)) {
      BiometricSettingSetEvent other = (BiometricSettingSetEvent) object;
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 1090311849;
  }

  @Override
  public String toString() {
    return "BiometricSettingSet";
  }
}
