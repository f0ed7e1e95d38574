/*
 * Gives typed access to the fourteen child views of the fragment_ach_deposit_overview layout, so
 * callers do not look them up by id. inflate builds the view tree and hands its root to bind. bind
 * finds each required child in a fixed order and stores it in a final field of a new instance. A
 * caller can also pass an already inflated root to bind directly. Nothing is looked up again after
 * construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ir.beigirad.zigzagview.ZigzagView;

import net.solrarel.app.R;

public final class AchDepositOverviewBinding {
  /**
   * Root of the tree, exposed only through getRoot. bind casts it to ConstraintLayout, so a layout
   * with another root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmDeposit;

  @NonNull
  public final CheckBox cbAgreeWithTerms;

  @NonNull
  public final View delimiter;

  @NonNull
  public final ImageView ivPaymentMethodIcon;

  @NonNull
  public final TextView tvAgreeWithTerms;

  @NonNull
  public final TextView tvFirstAndLastName;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final TextView tvOverviewInfo;

  @NonNull
  public final TextView tvPaymentMethodDescription;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLabel;

  /**
   * Typed as the ZigzagView from the ir.beigirad.zigzagview library. If a view with this id has
   * another class, bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ZigzagView zigZagView;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private AchDepositOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmDeposit, @NonNull CheckBox cbAgreeWithTerms,
      @NonNull View delimiter, @NonNull ImageView ivPaymentMethodIcon,
      @NonNull TextView tvAgreeWithTerms, @NonNull TextView tvFirstAndLastName,
      @NonNull TextView tvMask, @NonNull TextView tvOverviewInfo,
      @NonNull TextView tvPaymentMethodDescription, @NonNull TextView tvPaymentMethodTitle,
      @NonNull TextView tvTimestamp, @NonNull TextView tvTotal, @NonNull TextView tvTotalLabel,
      @NonNull ZigzagView zigZagView) {
    this.rootView = rootView;
    this.btnConfirmDeposit = btnConfirmDeposit;
    this.cbAgreeWithTerms = cbAgreeWithTerms;
    this.delimiter = delimiter;
    this.ivPaymentMethodIcon = ivPaymentMethodIcon;
    this.tvAgreeWithTerms = tvAgreeWithTerms;
    this.tvFirstAndLastName = tvFirstAndLastName;
    this.tvMask = tvMask;
    this.tvOverviewInfo = tvOverviewInfo;
    this.tvPaymentMethodDescription = tvPaymentMethodDescription;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvTimestamp = tvTimestamp;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.zigZagView = zigZagView;
  }

  /**
   * A non-null parent lets the inflater give the root layout parameters, but the inflater never
   * attaches it. The root is added with addView only when attachToParent is true, and that case
   * needs a non-null parent.
   */
  @NonNull
  public static AchDepositOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ach_deposit_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing, the root stays added to parent when
    // bind throws.
    return bind(root);
  }

  /**
   * Builds the binding only if every child is present. The error names the first id that comes
   * back null. Views found before it are discarded, and later ones are never searched. For
   * example, if tvMask is absent, the first six lookups succeed, id holds R.id.tvMask at the
   * break, and the message names that resource.
   */
  @NonNull
  public static AchDepositOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Any break in this labeled block skips the return and goes to the error path, with id still
    // set to the view that failed.
    missingId: {
      id = R.id.btnConfirmDeposit;
      Button btnConfirmDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDeposit == null) {
        break missingId;
      }

      id = R.id.cbAgreeWithTerms;
      CheckBox cbAgreeWithTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeWithTerms == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.ivPaymentMethodIcon;
      ImageView ivPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.tvAgreeWithTerms;
      TextView tvAgreeWithTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeWithTerms == null) {
        break missingId;
      }

      id = R.id.tvFirstAndLastName;
      TextView tvFirstAndLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAndLastName == null) {
        break missingId;
      }

      id = R.id.tvMask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tvOverviewInfo;
      TextView tvOverviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewInfo == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodDescription;
      TextView tvPaymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodTitle;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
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

      id = R.id.zigZagView;
      ZigzagView zigZagView = ViewBindings.findChildViewById(rootView, id);
      if (zigZagView == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen children are found, so a wrong root type throws
      // ClassCastException instead of the missing-view error.
      return new AchDepositOverviewBinding((ConstraintLayout) rootView, btnConfirmDeposit,
          cbAgreeWithTerms, delimiter, ivPaymentMethodIcon, tvAgreeWithTerms, tvFirstAndLastName,
          tvMask, tvOverviewInfo, tvPaymentMethodDescription, tvPaymentMethodTitle, tvTimestamp,
          tvTotal, tvTotalLabel, zigZagView);
    }
    // Converts the numeric id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
