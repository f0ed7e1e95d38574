/*
 * Binds an open-order list item whose root is a SimpleSwipeMenuLayout holding delete-action views,
 * background and foreground containers, a type icon, and text for type, amount, executed price and
 * value. bind checks nine child ids in a fixed order, stops at the first absent one and reports it
 * by resource name. The root is stored twice, as rootView and as swipeContainer. getRoot returns
 * that root so the caller can place it in a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.SimpleSwipeMenuLayout;

public final class OpenOrderBinding2 {
  @NonNull
  private final SimpleSwipeMenuLayout rootView;

  @NonNull
  public final FrameLayout bDeleteAction;

  @NonNull
  public final LinearLayout backgroundContainer;

  @NonNull
  public final ConstraintLayout foregroundContainer;

  @NonNull
  public final ImageView ivDeleteAction;

  @NonNull
  public final ImageView ivType;

  /**
   * Refers to the same object as rootView; it is not a separate child.
   */
  @NonNull
  public final SimpleSwipeMenuLayout swipeContainer;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvExecutedPrice;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private OpenOrderBinding2(@NonNull SimpleSwipeMenuLayout rootView,
      @NonNull FrameLayout bDeleteAction, @NonNull LinearLayout backgroundContainer,
      @NonNull ConstraintLayout foregroundContainer, @NonNull ImageView ivDeleteAction,
      @NonNull ImageView ivType, @NonNull SimpleSwipeMenuLayout swipeContainer,
      @NonNull TextView tvAmount, @NonNull TextView tvExecutedPrice, @NonNull TextView tvType,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.bDeleteAction = bDeleteAction;
    this.backgroundContainer = backgroundContainer;
    this.foregroundContainer = foregroundContainer;
    this.ivDeleteAction = ivDeleteAction;
    this.ivType = ivType;
    this.swipeContainer = swipeContainer;
    this.tvAmount = tvAmount;
    this.tvExecutedPrice = tvExecutedPrice;
    this.tvType = tvType;
    this.tvValue = tvValue;
  }

  @NonNull
  public SimpleSwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenOrderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root only when asked. attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_open_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenOrderBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order of checks decides which id is reported when several are missing. For example, if
    // both ivType and tvValue are absent, ivType is checked first, so it is the one named.
    missingId: {
      id = R.id.bDeleteAction;
      FrameLayout bDeleteAction = ViewBindings.findChildViewById(rootView, id);
      if (bDeleteAction == null) {
        break missingId;
      }

      id = R.id.backgroundContainer;
      LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.foregroundContainer;
      ConstraintLayout foregroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (foregroundContainer == null) {
        break missingId;
      }

      id = R.id.ivDeleteAction;
      ImageView ivDeleteAction = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAction == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // The cast sits partway through the sequence. A root of the wrong type throws
      // ClassCastException only after the first five lookups have succeeded; if one of those
      // fails, the missing-id error comes first.
      SimpleSwipeMenuLayout swipeContainer = (SimpleSwipeMenuLayout) rootView;

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvExecutedPrice;
      TextView tvExecutedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutedPrice == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and again as swipeContainer.
      return new OpenOrderBinding2((SimpleSwipeMenuLayout) rootView, bDeleteAction,
          backgroundContainer, foregroundContainer, ivDeleteAction, ivType, swipeContainer,
          tvAmount, tvExecutedPrice, tvType, tvValue);
    }
    // Reached only by a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
