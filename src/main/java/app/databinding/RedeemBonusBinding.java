/*
 * Binds the redeem-bonus screen: a FrameLayout root with an action button, an image, a code
 * InputField, a ConstraintLayout container and two text views. inflate inflates the layout
 * unattached, attaches it to the parent when asked and calls bind. bind resolves the six children
 * by id in order, and the first one not found ends the lookup with a NullPointerException carrying
 * its resource name; otherwise the binding holds typed references for callers, and getRoot returns
 * the FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.input.InputField;

public final class RedeemBonusBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bRedeemBonusAction;

  @NonNull
  public final ImageView ivRedeemBonus;

  @NonNull
  public final InputField lRedeemBonusCode;

  @NonNull
  public final ConstraintLayout lRedeemBonusContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubtitle;

  private RedeemBonusBinding(@NonNull FrameLayout rootView, @NonNull Button bRedeemBonusAction,
      @NonNull ImageView ivRedeemBonus, @NonNull InputField lRedeemBonusCode,
      @NonNull ConstraintLayout lRedeemBonusContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.bRedeemBonusAction = bRedeemBonusAction;
    this.ivRedeemBonus = ivRedeemBonus;
    this.lRedeemBonusCode = lRedeemBonusCode;
    this.lRedeemBonusContainer = lRedeemBonusContainer;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public static RedeemBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the add below is the single attach.
    View root = inflater.inflate(R.layout.fragment_redeem_bonus, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemBonusBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Because id is reassigned before each lookup, the exception after the block names exactly the
    // lookup that failed; a missing lRedeemBonusCode after two successful lookups reports
    // lRedeemBonusCode.
    missingId: {
      id = R.id.bRedeemBonusAction;
      Button bRedeemBonusAction = ViewBindings.findChildViewById(rootView, id);
      if (bRedeemBonusAction == null) {
        break missingId;
      }

      id = R.id.ivRedeemBonus;
      ImageView ivRedeemBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivRedeemBonus == null) {
        break missingId;
      }

      id = R.id.lRedeemBonusCode;
      InputField lRedeemBonusCode = ViewBindings.findChildViewById(rootView, id);
      if (lRedeemBonusCode == null) {
        break missingId;
      }

      id = R.id.lRedeemBonusContainer;
      // The container is looked up by id like the other children, so it is a nested
      // ConstraintLayout separate from the FrameLayout root.
      ConstraintLayout lRedeemBonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (lRedeemBonusContainer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a FrameLayout.
      return new RedeemBonusBinding((FrameLayout) rootView, bRedeemBonusAction, ivRedeemBonus,
          lRedeemBonusCode, lRedeemBonusContainer, tvDescription, tvSubtitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
