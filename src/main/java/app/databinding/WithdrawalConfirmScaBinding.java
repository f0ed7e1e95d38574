/*
 * Binds the withdrawal confirmation layout. inflate builds the tree from
 * fragment_withdrawal_confirm_sca and hands its root to bind, which resolves eleven required
 * children and stores them with the ConstraintLayout root. The children are confirm and decline
 * buttons, a CircleProgressView with a time TextView, the amount text and its label, a header, two
 * LinearLayout containers, a plain divider and a ZigzagView. Any missing child ends in a
 * NullPointerException naming it, so a binding is never built partially.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.grabner.circleprogress.CircleProgressView;

import ir.beigirad.zigzagview.ZigzagView;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class WithdrawalConfirmScaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bConfirm;

  @NonNull
  public final Button bDecline;

  @NonNull
  public final CircleProgressView cvProgress;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout lInfoContainer;

  @NonNull
  public final LinearLayout lTop;

  @NonNull
  public final TextView tvBankWithdrawalAmount;

  @NonNull
  public final TextView tvBankWithdrawalAmountLabel;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvProgressTime;

  @NonNull
  public final ZigzagView zigZagView;

  private WithdrawalConfirmScaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bConfirm, @NonNull Button bDecline, @NonNull CircleProgressView cvProgress,
      @NonNull View divider, @NonNull LinearLayout lInfoContainer, @NonNull LinearLayout lTop,
      @NonNull TextView tvBankWithdrawalAmount, @NonNull TextView tvBankWithdrawalAmountLabel,
      @NonNull TextView tvHeader, @NonNull TextView tvProgressTime,
      @NonNull ZigzagView zigZagView) {
    this.rootView = rootView;
    this.bConfirm = bConfirm;
    this.bDecline = bDecline;
    this.cvProgress = cvProgress;
    this.divider = divider;
    this.lInfoContainer = lInfoContainer;
    this.lTop = lTop;
    this.tvBankWithdrawalAmount = tvBankWithdrawalAmount;
    this.tvBankWithdrawalAmountLabel = tvBankWithdrawalAmountLabel;
    this.tvHeader = tvHeader;
    this.tvProgressTime = tvProgressTime;
    this.zigZagView = zigZagView;
  }

  @NonNull
  public static WithdrawalConfirmScaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached from parent. It is attached with addView only when
    // attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdrawal_confirm_sca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalConfirmScaBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the absent view. For example,
    // if tvHeader is missing, eight views have already been found and the message names
    // R.id.tvHeader.
    missingId: {
      id = R.id.bConfirm;
      Button bConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.bDecline;
      Button bDecline = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bDecline == null) {
        break missingId;
      }

      id = R.id.cvProgress;
      // Casts to the library's circle progress widget class; the layout must declare that class or
      // a subclass under this id.
      CircleProgressView cvProgress =
          (CircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (cvProgress == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is kept as a plain View with no cast, so its concrete type in the layout does
      // not matter.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lInfoContainer;
      LinearLayout lInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lInfoContainer == null) {
        break missingId;
      }

      id = R.id.lTop;
      LinearLayout lTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lTop == null) {
        break missingId;
      }

      id = R.id.tvBankWithdrawalAmount;
      TextView tvBankWithdrawalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankWithdrawalAmount == null) {
        break missingId;
      }

      id = R.id.tvBankWithdrawalAmountLabel;
      TextView tvBankWithdrawalAmountLabel =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankWithdrawalAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvProgressTime;
      TextView tvProgressTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTime == null) {
        break missingId;
      }

      id = R.id.zigZagView;
      // This is the last lookup; only when it succeeds is the binding constructed.
      ZigzagView zigZagView = (ZigzagView) ViewBindings.findChildViewById(rootView, id);
      if (zigZagView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new WithdrawalConfirmScaBinding((ConstraintLayout) rootView, bConfirm, bDecline,
          cvProgress, divider, lInfoContainer, lTop, tvBankWithdrawalAmount,
          tvBankWithdrawalAmountLabel, tvHeader, tvProgressTime, zigZagView);
    }
    // getResourceName maps the missing id to its name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }

  /**
   * Returns the root stored at construction, for callers that need the whole inflated tree.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
