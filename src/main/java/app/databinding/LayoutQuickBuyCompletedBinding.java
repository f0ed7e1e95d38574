/*
 * Binds the quick-buy completion layout, rooted at a ConstraintLayout, to typed fields for its
 * call-to-action button, three images and the text views for title, subtitle, description, base
 * and counter amounts and names, and fee. inflate builds the tree from
 * R.layout.layout_quick_buy_completed and hands the root to bind. bind resolves each child in
 * field order and passes them all to the private constructor. The first ID that cannot be found
 * ends binding with a NullPointerException naming it, so a returned instance has every field
 * non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;

public final class LayoutQuickBuyCompletedBinding {
  /**
   * The view that bind received, and every other field below was found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCompletedCta;

  @NonNull
  public final ImageView ivCompletedBaseIcon;

  @NonNull
  public final ImageView ivCompletedCounterIcon;

  @NonNull
  public final ImageView ivCompletedIcon;

  @NonNull
  public final TextView tvCompletedBaseAmount;

  @NonNull
  public final TextView tvCompletedBaseName;

  @NonNull
  public final TextView tvCompletedCounterAmount;

  @NonNull
  public final TextView tvCompletedCounterName;

  @NonNull
  public final TextView tvCompletedDescription;

  @NonNull
  public final TextView tvCompletedFeeAmount;

  @NonNull
  public final TextView tvCompletedFeeLabel;

  @NonNull
  public final TextView tvCompletedSubtitle;

  @NonNull
  public final TextView tvCompletedTitle;

  /**
   * Private, so instances come only from bind, where each argument has been checked for null.
   */
  private LayoutQuickBuyCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCompletedCta, @NonNull ImageView ivCompletedBaseIcon,
      @NonNull ImageView ivCompletedCounterIcon, @NonNull ImageView ivCompletedIcon,
      @NonNull TextView tvCompletedBaseAmount, @NonNull TextView tvCompletedBaseName,
      @NonNull TextView tvCompletedCounterAmount, @NonNull TextView tvCompletedCounterName,
      @NonNull TextView tvCompletedDescription, @NonNull TextView tvCompletedFeeAmount,
      @NonNull TextView tvCompletedFeeLabel, @NonNull TextView tvCompletedSubtitle,
      @NonNull TextView tvCompletedTitle) {
    this.rootView = rootView;
    this.btnCompletedCta = btnCompletedCta;
    this.ivCompletedBaseIcon = ivCompletedBaseIcon;
    this.ivCompletedCounterIcon = ivCompletedCounterIcon;
    this.ivCompletedIcon = ivCompletedIcon;
    this.tvCompletedBaseAmount = tvCompletedBaseAmount;
    this.tvCompletedBaseName = tvCompletedBaseName;
    this.tvCompletedCounterAmount = tvCompletedCounterAmount;
    this.tvCompletedCounterName = tvCompletedCounterName;
    this.tvCompletedDescription = tvCompletedDescription;
    this.tvCompletedFeeAmount = tvCompletedFeeAmount;
    this.tvCompletedFeeLabel = tvCompletedFeeLabel;
    this.tvCompletedSubtitle = tvCompletedSubtitle;
    this.tvCompletedTitle = tvCompletedTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout handed to bind, the top of the bound tree.
    return rootView;
  }

  @NonNull
  public static LayoutQuickBuyCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here because attachToParent is forced to false. The root
    // is added below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_quick_buy_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickBuyCompletedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break out of this block carries the
    // missing ID to the error code after it.
    missingId: {
      id = R.id.btnCompletedCta;
      Button btnCompletedCta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCompletedCta == null) {
        break missingId;
      }

      id = R.id.ivCompletedBaseIcon;
      ImageView ivCompletedBaseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompletedBaseIcon == null) {
        break missingId;
      }

      id = R.id.ivCompletedCounterIcon;
      ImageView ivCompletedCounterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompletedCounterIcon == null) {
        break missingId;
      }

      id = R.id.ivCompletedIcon;
      ImageView ivCompletedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompletedIcon == null) {
        break missingId;
      }

      id = R.id.tvCompletedBaseAmount;
      TextView tvCompletedBaseAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedBaseAmount == null) {
        break missingId;
      }

      id = R.id.tvCompletedBaseName;
      TextView tvCompletedBaseName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedBaseName == null) {
        break missingId;
      }

      id = R.id.tvCompletedCounterAmount;
      TextView tvCompletedCounterAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedCounterAmount == null) {
        break missingId;
      }

      id = R.id.tvCompletedCounterName;
      TextView tvCompletedCounterName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedCounterName == null) {
        break missingId;
      }

      id = R.id.tvCompletedDescription;
      TextView tvCompletedDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedDescription == null) {
        break missingId;
      }

      id = R.id.tvCompletedFeeAmount;
      TextView tvCompletedFeeAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedFeeAmount == null) {
        break missingId;
      }

      id = R.id.tvCompletedFeeLabel;
      TextView tvCompletedFeeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvCompletedSubtitle;
      TextView tvCompletedSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCompletedTitle;
      TextView tvCompletedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTitle == null) {
        break missingId;
      }

      // Reached only when no lookup came back null, and the root cast throws ClassCastException if
      // bind was given a view other than a ConstraintLayout.
      return new LayoutQuickBuyCompletedBinding((ConstraintLayout) rootView, btnCompletedCta,
          ivCompletedBaseIcon, ivCompletedCounterIcon, ivCompletedIcon, tvCompletedBaseAmount,
          tvCompletedBaseName, tvCompletedCounterAmount, tvCompletedCounterName,
          tvCompletedDescription, tvCompletedFeeAmount, tvCompletedFeeLabel, tvCompletedSubtitle,
          tvCompletedTitle);
    }
    // Example: if only tvCompletedFeeLabel is absent, the first ten lookups succeed and id holds
    // R.id.tvCompletedFeeLabel at the break. The message then names that resource, and the later
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
