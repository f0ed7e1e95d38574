/*
 * Binds a ConstraintLayout section with three text views, a divider and a PaymentMethodItemView.
 * There is no inflate method, so callers pass an already inflated view to bind. bind resolves the
 * five children by id in order and builds the binding through the private constructor. The first
 * missing child ends the lookups and triggers a NullPointerException carrying its resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.PaymentMethodItemView;
import androidx.viewbinding.ViewBindings;

public final class UnavailablePaymentMethodBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so it is stored without a cast and any view type with this id is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final PaymentMethodItemView lBankTransfer;

  @NonNull
  public final TextView tvUnavailableDescription;

  @NonNull
  public final TextView tvUnavailableSubtitle;

  @NonNull
  public final TextView tvUnavailableTitle;

  private UnavailablePaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull PaymentMethodItemView lBankTransfer,
      @NonNull TextView tvUnavailableDescription, @NonNull TextView tvUnavailableSubtitle,
      @NonNull TextView tvUnavailableTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.lBankTransfer = lBankTransfer;
    this.tvUnavailableDescription = tvUnavailableDescription;
    this.tvUnavailableSubtitle = tvUnavailableSubtitle;
    this.tvUnavailableTitle = tvUnavailableTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnavailablePaymentMethodBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookup order is divider, lBankTransfer, then the description, subtitle and title texts.
    // Example: if tvUnavailableSubtitle is absent, the first three succeed and the message names
    // R.id.tvUnavailableSubtitle.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lBankTransfer;
      // The cast to PaymentMethodItemView throws ClassCastException if the view with this id is
      // another type. A null result still reaches the missing-id path, because casting null
      // succeeds.
      PaymentMethodItemView lBankTransfer = (PaymentMethodItemView) ViewBindings.findChildViewById(rootView, id);
      if (lBankTransfer == null) {
        break missingId;
      }

      id = R.id.tvUnavailableDescription;
      TextView tvUnavailableDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableDescription == null) {
        break missingId;
      }

      id = R.id.tvUnavailableSubtitle;
      TextView tvUnavailableSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableSubtitle == null) {
        break missingId;
      }

      id = R.id.tvUnavailableTitle;
      TextView tvUnavailableTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableTitle == null) {
        break missingId;
      }

      return new UnavailablePaymentMethodBinding((ConstraintLayout) rootView, divider, lBankTransfer,
          tvUnavailableDescription, tvUnavailableSubtitle, tvUnavailableTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
