/*
 * Binds the withdrawal overview layout, fragment_withdraw_overview, to a confirm Button, three
 * divider Views and thirteen TextViews, all under a ConstraintLayout root. inflate builds the
 * hierarchy, attaching it only when attachToParent is true, and hands the root to bind. bind looks
 * up all seventeen children by id in a fixed order and calls the private constructor only when
 * none is missing. getRoot returns that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class WithdrawOverviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bConfirm;

  /**
   * The three dividers are plain View references, so any view type is accepted under these ids;
   * only their presence is checked.
   */
  @NonNull
  public final View bankAccountInformationDivider;

  @NonNull
  public final View bankInformationDivider;

  @NonNull
  public final View totalDivider;

  @NonNull
  public final TextView tvBankAccountInformation;

  @NonNull
  public final TextView tvBankAccountInformationLabel;

  @NonNull
  public final TextView tvBankInformation;

  @NonNull
  public final TextView tvBankInformationLabel;

  /**
   * Every TextView field, labels included, is required: bind treats a missing label the same as a
   * missing value and throws.
   */
  @NonNull
  public final TextView tvConversionLabel;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeLabel;

  @NonNull
  public final TextView tvPersonalInformation;

  @NonNull
  public final TextView tvPersonalInformationLabel;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceiveLabel;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLabel;

  /**
   * Parameters follow the order of the fields, and bind passes arguments in that same order. Since
   * most share the TextView type, swapping two would still compile and bind the wrong views
   * without any error.
   */
  private WithdrawOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button bConfirm,
      @NonNull View bankAccountInformationDivider, @NonNull View bankInformationDivider,
      @NonNull View totalDivider, @NonNull TextView tvBankAccountInformation,
      @NonNull TextView tvBankAccountInformationLabel, @NonNull TextView tvBankInformation,
      @NonNull TextView tvBankInformationLabel, @NonNull TextView tvConversionLabel,
      @NonNull TextView tvFee, @NonNull TextView tvFeeLabel,
      @NonNull TextView tvPersonalInformation, @NonNull TextView tvPersonalInformationLabel,
      @NonNull TextView tvReceive, @NonNull TextView tvReceiveLabel, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.bConfirm = bConfirm;
    this.bankAccountInformationDivider = bankAccountInformationDivider;
    this.bankInformationDivider = bankInformationDivider;
    this.totalDivider = totalDivider;
    this.tvBankAccountInformation = tvBankAccountInformation;
    this.tvBankAccountInformationLabel = tvBankAccountInformationLabel;
    this.tvBankInformation = tvBankInformation;
    this.tvBankInformationLabel = tvBankInformationLabel;
    this.tvConversionLabel = tvConversionLabel;
    this.tvFee = tvFee;
    this.tvFeeLabel = tvFeeLabel;
    this.tvPersonalInformation = tvPersonalInformation;
    this.tvPersonalInformationLabel = tvPersonalInformationLabel;
    this.tvReceive = tvReceive;
    this.tvReceiveLabel = tvReceiveLabel;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
  }

  @NonNull
  public static WithdrawOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout parameters, then added by
    // hand when attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdraw_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Seventeen lookups run in the order of the fields, and the first null ends the block. The
    // later ids are not searched at all, so a single error reports one missing view even if the
    // layout lacks several.
    missingId: {
      id = R.id.bConfirm;
      Button bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.bankAccountInformationDivider;
      View bankAccountInformationDivider = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountInformationDivider == null) {
        break missingId;
      }

      id = R.id.bankInformationDivider;
      View bankInformationDivider = ViewBindings.findChildViewById(rootView, id);
      if (bankInformationDivider == null) {
        break missingId;
      }

      id = R.id.totalDivider;
      View totalDivider = ViewBindings.findChildViewById(rootView, id);
      if (totalDivider == null) {
        break missingId;
      }

      // From here each remaining child is a TextView. The assignment checks the found view's type,
      // so a view of another class under one of these ids throws ClassCastException rather than
      // reaching the missing-id path.
      id = R.id.tvBankAccountInformation;
      TextView tvBankAccountInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccountInformation == null) {
        break missingId;
      }

      id = R.id.tvBankAccountInformationLabel;
      TextView tvBankAccountInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccountInformationLabel == null) {
        break missingId;
      }

      id = R.id.tvBankInformation;
      TextView tvBankInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInformation == null) {
        break missingId;
      }

      id = R.id.tvBankInformationLabel;
      TextView tvBankInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInformationLabel == null) {
        break missingId;
      }

      id = R.id.tvConversionLabel;
      TextView tvConversionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionLabel == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvFeeLabel;
      TextView tvFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvPersonalInformation;
      TextView tvPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInformation == null) {
        break missingId;
      }

      id = R.id.tvPersonalInformationLabel;
      TextView tvPersonalInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInformationLabel == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvReceiveLabel;
      TextView tvReceiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveLabel == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null; the cast requires the root to
      // be a ConstraintLayout.
      return new WithdrawOverviewBinding((ConstraintLayout) rootView, bConfirm,
          bankAccountInformationDivider, bankInformationDivider, totalDivider,
          tvBankAccountInformation, tvBankAccountInformationLabel, tvBankInformation,
          tvBankInformationLabel, tvConversionLabel, tvFee, tvFeeLabel, tvPersonalInformation,
          tvPersonalInformationLabel, tvReceive, tvReceiveLabel, tvTotal, tvTotalLabel);
    }
    // Example: if only tvTotalLabel is missing, sixteen lookups succeed, id is R.id.tvTotalLabel,
    // and the thrown NullPointerException carries that id's full resource name rather than the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root that bind received, already cast to ConstraintLayout; the binding keeps
   * no other reference to the top of the hierarchy.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
