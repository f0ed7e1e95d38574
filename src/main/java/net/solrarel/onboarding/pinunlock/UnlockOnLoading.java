/*
 * PIN unlock effect carrying one loading flag and compared by value, so equal objects always share
 * a hash of 1 or 0.
 */
package net.solrarel.onboarding.pinunlock;

public final class UnlockOnLoading extends PinUnlockEffect {
  private final boolean loading;

  /**
   * Each call builds a new object, so compare with equals, not ==.
   */
  public UnlockOnLoading(boolean loading) {
    super();
    this.loading = loading;
  }

  public final boolean getLoading() {
    return loading;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof UnlockOnLoading)) {
      return false;
    } else {
      UnlockOnLoading other = (UnlockOnLoading)o;
      // The class is final, so only UnlockOnLoading objects reach this check.
      return this.loading == other.loading;
    }
  }

  @Override
  public int hashCode() {
    // 1 when loading, otherwise 0
    int loadingValue = this.loading ? 1 : 0;
    return loadingValue != 0 ? 1 : loadingValue;
  }

  @Override
  public String toString() {
    return "UnlockOnLoading(loading=" + this.loading + ")";
  }
}
