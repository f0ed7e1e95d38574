/*
 * Binds a tier verify-id view from an existing root, with no inflate step. The root
 * ConstraintLayout doubles as lTierVerifyId, and bind looks up the two text views by id, throwing
 * a NullPointerException that names the first missing one; getRoot returns the same layout as
 * lTierVerifyId.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class TierVerifyIdBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lTierVerifyId;

  @NonNull
  public final TextView tvTierLevelOneInfo;

  @NonNull
  public final TextView tvTierVerifyId;

  private TierVerifyIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lTierVerifyId, @NonNull TextView tvTierLevelOneInfo,
      @NonNull TextView tvTierVerifyId) {
    this.rootView = rootView;
    this.lTierVerifyId = lTierVerifyId;
    this.tvTierLevelOneInfo = tvTierLevelOneInfo;
    this.tvTierVerifyId = tvTierVerifyId;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TierVerifyIdBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    @NonNull ConstraintLayout lTierVerifyId = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when both text views exist.
    int id;
    missingId: {
      id = R.id.tvTierLevelOneInfo;
      TextView tvTierLevelOneInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTierLevelOneInfo == null) {
        break missingId;
      }

      id = R.id.tvTierVerifyId;
      TextView tvTierVerifyId = ViewBindings.findChildViewById(rootView, id);
      if (tvTierVerifyId == null) {
        break missingId;
      }

      // The same root reference fills both rootView and lTierVerifyId.
      return new TierVerifyIdBinding(lTierVerifyId, lTierVerifyId, tvTierLevelOneInfo,
          tvTierVerifyId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
