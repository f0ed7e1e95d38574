/*
 * Binds an already inflated add-payment-method row: bind finds the icon and title inside the given
 * ConstraintLayout and stores the root itself as lAddPaymentMethod. Instances come only from bind,
 * so the caller must obtain the view first, and getRoot returns that same ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class AddPaymentMethodBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Always the root view, not a separate child; see the cast in bind.
   */
  @NonNull
  public final ConstraintLayout lAddPaymentMethod;

  @NonNull
  public final TextView tvTitle;

  private AddPaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout lAddPaymentMethod, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lAddPaymentMethod = lAddPaymentMethod;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentMethodBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup here: the root is reused, and a root that is not a ConstraintLayout fails with
      // ClassCastException before tvTitle is searched.
      ConstraintLayout lAddPaymentMethod = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AddPaymentMethodBinding((ConstraintLayout) rootView, ivIcon, lAddPaymentMethod,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
