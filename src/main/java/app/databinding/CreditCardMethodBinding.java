/*
 * Binds a card payment-method list item, exposing its text, image and progress views as final
 * fields. inflate creates the item tree and hands it to bind, which resolves seven child ids in a
 * fixed order and reuses the root itself as the option container. Any missing child stops the
 * build and throws with that child's resource name, so a partly filled holder is never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class CreditCardMethodBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bUpdateInfo;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout lPaymentOptionCreditCard;

  @NonNull
  public final ProgressBar pbCardRemove;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpdateMessage;

  private CreditCardMethodBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView bUpdateInfo, @NonNull final ImageView ivAction,
      @NonNull final ImageView ivLogo,
      @NonNull final ConstraintLayout lPaymentOptionCreditCard,
      @NonNull final ProgressBar pbCardRemove, @NonNull final TextView tvMask,
      @NonNull final TextView tvName, @NonNull final TextView tvUpdateMessage) {
    this.rootView = rootView;
    this.bUpdateInfo = bUpdateInfo;
    this.ivAction = ivAction;
    this.ivLogo = ivLogo;
    this.lPaymentOptionCreditCard = lPaymentOptionCreditCard;
    this.pbCardRemove = pbCardRemove;
    this.tvMask = tvMask;
    this.tvName = tvName;
    this.tvUpdateMessage = tvUpdateMessage;
  }

  /**
   * Returns the same root held at construction, which is also the object stored in
   * lPaymentOptionCreditCard.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardMethodBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.adapter_item_payment_method_credit_card, parent,
        false);
    if (attachToParent) {
      // addView is called on parent directly, so a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardMethodBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.bUpdateInfo;
      // The found view is assigned to a TextView variable, so whatever carries this id in the
      // layout must be a TextView or the assignment throws ClassCastException.
      TextView bUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (bUpdateInfo == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root view itself is the credit card option container.
      ConstraintLayout lPaymentOptionCreditCard = (ConstraintLayout) rootView;

      // A break from here on leaves id at pbCardRemove or a later id; the container cast above
      // never breaks, so it can never be the reported id.
      id = R.id.pbCardRemove;
      ProgressBar pbCardRemove = ViewBindings.findChildViewById(rootView, id);
      if (pbCardRemove == null) {
        break missingId;
      }

      id = R.id.tvMask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUpdateMessage;
      TextView tvUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMessage == null) {
        break missingId;
      }

      // rootView is cast twice, once above for lPaymentOptionCreditCard and once here for the root
      // field, so both fields refer to one ConstraintLayout.
      return new CreditCardMethodBinding((ConstraintLayout) rootView, bUpdateInfo, ivAction, ivLogo,
          lPaymentOptionCreditCard, pbCardRemove, tvMask, tvName, tvUpdateMessage);
    }
    // Example: if tvName is absent, id was set to R.id.tvName just before the break, so the
    // message names tvName even though tvMask and the earlier views were found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
