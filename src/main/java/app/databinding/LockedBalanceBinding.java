/*
 * Binds the locked-balance screen: an image plus title and description texts in a ConstraintLayout
 * root, which is also exposed as lRedeemBonusContainer. inflate creates the tree and forwards it
 * to bind. bind finds the image, casts the root, then finds the description and the title. The
 * first missing child ends binding with NullPointerException. getRoot returns the same
 * ConstraintLayout that lRedeemBonusContainer holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class LockedBalanceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLockedBalance;

  @NonNull
  public final ConstraintLayout lRedeemBonusContainer;

  @NonNull
  public final TextView tvLockedBalanceDescription;

  @NonNull
  public final TextView tvLockedBalanceTitle;

  private LockedBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLockedBalance,
      @NonNull ConstraintLayout lRedeemBonusContainer,
      @NonNull TextView tvLockedBalanceDescription,
      @NonNull TextView tvLockedBalanceTitle) {
    this.rootView = rootView;
    this.ivLockedBalance = ivLockedBalance;
    this.lRedeemBonusContainer = lRedeemBonusContainer;
    this.tvLockedBalanceDescription = tvLockedBalanceDescription;
    this.tvLockedBalanceTitle = tvLockedBalanceTitle;
  }

  @NonNull
  public static LockedBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false keeps its layout params; the addView below
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_locked_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockedBalanceBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a miss reports that view
    int id;
    missingId: {
      id = R.id.ivLockedBalance;
      ImageView ivLockedBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivLockedBalance == null) {
        break missingId;
      }

      // This field is the root itself, cast rather than looked up, because findChildViewById
      // searches only below rootView. Placed between lookups, a root that is not a
      // ConstraintLayout throws ClassCastException after ivLockedBalance is found but before the
      // text lookups run.
      ConstraintLayout lRedeemBonusContainer = (ConstraintLayout) rootView;

      id = R.id.tvLockedBalanceDescription;
      TextView tvLockedBalanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedBalanceDescription == null) {
        break missingId;
      }

      id = R.id.tvLockedBalanceTitle;
      TextView tvLockedBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedBalanceTitle == null) {
        break missingId;
      }

      // rootView and lRedeemBonusContainer receive the same object, so layout changes made through
      // either field affect the whole screen.
      return new LockedBalanceBinding((ConstraintLayout) rootView, ivLockedBalance,
          lRedeemBonusContainer, tvLockedBalanceDescription, tvLockedBalanceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
