/*
 * PIN unlock effect carrying one withAnimation flag and compared by value; two instances are equal
 * exactly when their flags match, and hashCode returns 1 or 0 to keep equal objects hashing alike.
 */
package net.solrarel.onboarding.pinunlock;

public final class PinShowPasscodeScreen extends PinUnlockEffect {
  private final boolean withAnimation;

  /**
   * Unlike the singleton effects, each call builds a new object, so new
   * PinShowPasscodeScreen(false).equals(new PinShowPasscodeScreen(false)) is true while == is
   * false.
   */
  public PinShowPasscodeScreen(boolean withAnimation) {
    super();
    this.withAnimation = withAnimation;
  }

  public final boolean getWithAnimation() {
    return withAnimation;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof PinShowPasscodeScreen)) {
      return false;
    } else {
      PinShowPasscodeScreen other = (PinShowPasscodeScreen)o;
      return this.withAnimation == other.withAnimation;
    }
  }

  @Override
  public int hashCode() {
    // 1 when animated, otherwise 0
    int withAnimationValue = this.withAnimation ? 1 : 0;
    return withAnimationValue != 0 ? 1 : withAnimationValue;
  }

  @Override
  public String toString() {
    return "PinShowPasscodeScreen(withAnimation=" + this.withAnimation + ")";
  }
}
