/*
 * Wraps one inflated bank-account row layout and gives typed references to its views, so callers
 * avoid repeated findViewById calls. inflate creates the view tree and passes it to bind. bind
 * resolves each child by id, stops at the first one it cannot find, and otherwise hands the
 * results to the private constructor. The binding keeps the root and child references for its
 * lifetime and never looks them up again.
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

public final class AchBankAccountItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of looking it
   * up by id.
   */
  @NonNull
  public final ConstraintLayout lPaymentOptionAch;

  @NonNull
  public final ProgressBar pbAchRemove;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final TextView tvName;

  private AchBankAccountItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAction,
      @NonNull ImageView ivLogo, @NonNull ConstraintLayout lPaymentOptionAch,
      @NonNull ProgressBar pbAchRemove, @NonNull TextView tvAccountType,
      @NonNull TextView tvMask, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivLogo = ivLogo;
    this.lPaymentOptionAch = lPaymentOptionAch;
    this.pbAchRemove = pbAchRemove;
    this.tvAccountType = tvAccountType;
    this.tvMask = tvMask;
    this.tvName = tvName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchBankAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false leaves the root unattached until the explicit addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_payment_method_ach_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchBankAccountItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves id holding the id that failed, and control falls to the exception after the
    // block. Lookups run in field order, so if both tvMask and tvName are absent, only tvMask is
    // reported.
    missingId: {
      id = R.id.ivAction;
      ImageView ivAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.ivLogo. The cast throws ClassCastException
      // if the root is not a ConstraintLayout, and that happens before pbAchRemove and the later
      // views are checked.
      ConstraintLayout lPaymentOptionAch = (ConstraintLayout) rootView;

      id = R.id.pbAchRemove;
      ProgressBar pbAchRemove = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbAchRemove == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      TextView tvAccountType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvMask;
      TextView tvMask = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AchBankAccountItemBinding((ConstraintLayout) rootView, ivAction, ivLogo,
          lPaymentOptionAch, pbAchRemove, tvAccountType, tvMask, tvName);
    }
    // getResourceName returns the package:type/entry form, so a missing tvName gives a message
    // ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
