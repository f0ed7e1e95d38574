/*
 * Builds typed references for the adapter_item_withdraw_deposit_payment_method layout, rooted in a
 * ConstraintLayout, exposing an icon, a divider, a tag row and three text views. inflate creates
 * the views from the layout resource and passes the root to bind. bind finds five children by id
 * in a fixed order and reuses the root itself as lPaymentMethod. It throws a NullPointerException
 * naming the first id it cannot find, so a holder is only built when every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class PaymentMethodItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPaymentMethodIcon;

  /**
   * Not a separate child view: bind assigns the root here, so lPaymentMethod and rootView are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout lPaymentMethod;

  /**
   * Typed as plain View, so bind applies no cast and any view class under this id is accepted.
   */
  @NonNull
  public final View lPaymentMethodDivider;

  /**
   * Must be a LinearLayout, since bind casts the view found under this id.
   */
  @NonNull
  public final LinearLayout lPaymentMethodTags;

  @NonNull
  public final TextView tvPaymentMethodDescription;

  @NonNull
  public final TextView tvPaymentMethodLimit;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  /**
   * Private, so the only way to get an instance is bind, which null-checks every looked-up
   * argument first.
   */
  private PaymentMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPaymentMethodIcon, @NonNull ConstraintLayout lPaymentMethod,
      @NonNull View lPaymentMethodDivider, @NonNull LinearLayout lPaymentMethodTags,
      @NonNull TextView tvPaymentMethodDescription, @NonNull TextView tvPaymentMethodLimit,
      @NonNull TextView tvPaymentMethodTitle) {
    this.rootView = rootView;
    this.ivPaymentMethodIcon = ivPaymentMethodIcon;
    this.lPaymentMethod = lPaymentMethod;
    this.lPaymentMethodDivider = lPaymentMethodDivider;
    this.lPaymentMethodTags = lPaymentMethodTags;
    this.tvPaymentMethodDescription = tvPaymentMethodDescription;
    this.tvPaymentMethodLimit = tvPaymentMethodLimit;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_item_withdraw_deposit_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivPaymentMethodIcon;
      ImageView ivPaymentMethodIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethodIcon == null) {
        break missingId;
      }

      // Taking the root needs no lookup that could fail, but the cast still requires the root to
      // be a ConstraintLayout.
      ConstraintLayout lPaymentMethod = (ConstraintLayout) rootView;

      id = R.id.lPaymentMethodDivider;
      // No cast here, unlike every other lookup in this method, matching the plain View field
      // type.
      View lPaymentMethodDivider = ViewBindings.findChildViewById(rootView, id);
      if (lPaymentMethodDivider == null) {
        break missingId;
      }

      id = R.id.lPaymentMethodTags;
      LinearLayout lPaymentMethodTags = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lPaymentMethodTags == null) {
        break missingId;
      }

      // The three text views are checked description, limit, then title; the first absent one ends
      // binding.
      id = R.id.tvPaymentMethodDescription;
      TextView tvPaymentMethodDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodLimit;
      TextView tvPaymentMethodLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodLimit == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodTitle;
      TextView tvPaymentMethodTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      // The three TextView arguments share one type, so their order against the constructor
      // parameters must be kept by hand.
      return new PaymentMethodItemBinding((ConstraintLayout) rootView, ivPaymentMethodIcon,
          lPaymentMethod, lPaymentMethodDivider, lPaymentMethodTags, tvPaymentMethodDescription,
          tvPaymentMethodLimit, tvPaymentMethodTitle);
    }
    // Reached only by a break; e.g. if the icon, divider and tags exist but
    // tvPaymentMethodDescription does not, the message names that id and the limit and title are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
