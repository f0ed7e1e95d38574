/*
 * Holds typed references to every view of the open-order screen, so callers can reach them without
 * repeated lookups. inflate builds the view tree from R.layout.fragment_open_order and hands its
 * root to bind. bind looks up each required child by ID and stops at the first one that is absent,
 * throwing with that ID's resource name. Only when all lookups succeed does bind call the private
 * constructor, which stores the views in final fields. getRoot then returns the root
 * ConstraintLayout, which is the same object as the lContainer field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null by the
 * time a caller sees one.
 */
public final class OpenOrderBinding {
  /**
   * Root of the bound tree; lContainer is given the same instance, so the two fields always refer
   * to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bDelete;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ConstraintLayout lAccount;

  @NonNull
  public final ConstraintLayout lContainer;

  /**
   * Typed as LinearLayout, unlike most l-prefixed fields; bind assigns the lookup result to this
   * type, so a different view class at this ID throws ClassCastException there, and the same holds
   * for lInputTotal.
   */
  @NonNull
  public final LinearLayout lDelete;

  @NonNull
  public final ConstraintLayout lExpiration;

  @NonNull
  public final LinearLayout lInputTotal;

  @NonNull
  public final ConstraintLayout lLimitPrice;

  @NonNull
  public final ConstraintLayout lPair;

  @NonNull
  public final ConstraintLayout lPrice;

  @NonNull
  public final NestedScrollView lScrollView;

  @NonNull
  public final ConstraintLayout lStatus;

  @NonNull
  public final ConstraintLayout lTrailingStop;

  @NonNull
  public final ConstraintLayout lType;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountLabel;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDateTimeLabel;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvExpirationLabel;

  @NonNull
  public final TextView tvLimitPrice;

  @NonNull
  public final TextView tvLimitPriceLabel;

  @NonNull
  public final TextView tvPair;

  @NonNull
  public final TextView tvPairLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvTrailingStop;

  @NonNull
  public final TextView tvTrailingStopLabel;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeLabel;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueLabel;

  /**
   * Only assigns and does no null checks, relying on bind to have rejected any missing view first.
   * Argument order must match the call in bind exactly, since many parameters share a type and a
   * swapped pair would still compile.
   */
  private OpenOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Button bDelete,
      @NonNull ImageView ivType, @NonNull ConstraintLayout lAccount,
      @NonNull ConstraintLayout lContainer, @NonNull LinearLayout lDelete,
      @NonNull ConstraintLayout lExpiration, @NonNull LinearLayout lInputTotal,
      @NonNull ConstraintLayout lLimitPrice, @NonNull ConstraintLayout lPair,
      @NonNull ConstraintLayout lPrice, @NonNull NestedScrollView lScrollView,
      @NonNull ConstraintLayout lStatus, @NonNull ConstraintLayout lTrailingStop,
      @NonNull ConstraintLayout lType, @NonNull TextView tvAccount, @NonNull TextView tvAccountLabel,
      @NonNull TextView tvAmount, @NonNull TextView tvDateTime, @NonNull TextView tvDateTimeLabel,
      @NonNull TextView tvExpiration, @NonNull TextView tvExpirationLabel,
      @NonNull TextView tvLimitPrice, @NonNull TextView tvLimitPriceLabel, @NonNull TextView tvPair,
      @NonNull TextView tvPairLabel, @NonNull TextView tvPrice, @NonNull TextView tvPriceLabel,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusLabel,
      @NonNull TextView tvTrailingStop, @NonNull TextView tvTrailingStopLabel,
      @NonNull TextView tvType, @NonNull TextView tvTypeLabel, @NonNull TextView tvValue,
      @NonNull TextView tvValueLabel) {
    this.rootView = rootView;
    this.bDelete = bDelete;
    this.ivType = ivType;
    this.lAccount = lAccount;
    this.lContainer = lContainer;
    this.lDelete = lDelete;
    this.lExpiration = lExpiration;
    this.lInputTotal = lInputTotal;
    this.lLimitPrice = lLimitPrice;
    this.lPair = lPair;
    this.lPrice = lPrice;
    this.lScrollView = lScrollView;
    this.lStatus = lStatus;
    this.lTrailingStop = lTrailingStop;
    this.lType = lType;
    this.tvAccount = tvAccount;
    this.tvAccountLabel = tvAccountLabel;
    this.tvAmount = tvAmount;
    this.tvDateTime = tvDateTime;
    this.tvDateTimeLabel = tvDateTimeLabel;
    this.tvExpiration = tvExpiration;
    this.tvExpirationLabel = tvExpirationLabel;
    this.tvLimitPrice = tvLimitPrice;
    this.tvLimitPriceLabel = tvLimitPriceLabel;
    this.tvPair = tvPair;
    this.tvPairLabel = tvPairLabel;
    this.tvPrice = tvPrice;
    this.tvPriceLabel = tvPriceLabel;
    this.tvStatus = tvStatus;
    this.tvStatusLabel = tvStatusLabel;
    this.tvTrailingStop = tvTrailingStop;
    this.tvTrailingStopLabel = tvTrailingStopLabel;
    this.tvType = tvType;
    this.tvTypeLabel = tvTypeLabel;
    this.tvValue = tvValue;
    this.tvValueLabel = tvValueLabel;
  }

  /**
   * Passes parent to the inflater so layout parameters are resolved against it, but always with
   * attach false, then adds the root itself when attachToParent is true. parent may be null only
   * when attachToParent is false, since otherwise addView is called on null. bind runs after the
   * add, so a missing view throws even though the root is already in parent.
   */
  @NonNull
  public static OpenOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_open_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding every required ID. A root of
   * another type fails with ClassCastException at the lContainer cast, not with the missing-ID
   * exception.
   */
  @NonNull
  public static OpenOrderBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so when a break leaves the block it still names the view
    // that was not found.
    int id;
    // Any break skips the constructor call and falls through to the error path after the block, so
    // reaching the return means all lookups succeeded. Lookups run in field order: with both
    // tvPair and tvValue absent, the message names tvPair.
    missingId: {
      id = R.id.bDelete;
      // findChildViewById searches the views under rootView and returns null when the ID is
      // absent. Its result is cast to the declared local type, so a view of another class at this
      // ID throws ClassCastException instead of taking the break.
      Button bDelete = ViewBindings.findChildViewById(rootView, id);
      if (bDelete == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.lAccount;
      ConstraintLayout lAccount = ViewBindings.findChildViewById(rootView, id);
      if (lAccount == null) {
        break missingId;
      }

      // The root view doubles as the container layout.
      ConstraintLayout lContainer = (ConstraintLayout) rootView;

      // No lookup is made for lContainer, so the missing-ID path never reports it; searching
      // resumes here with lDelete.
      id = R.id.lDelete;
      LinearLayout lDelete = ViewBindings.findChildViewById(rootView, id);
      if (lDelete == null) {
        break missingId;
      }

      id = R.id.lExpiration;
      ConstraintLayout lExpiration = ViewBindings.findChildViewById(rootView, id);
      if (lExpiration == null) {
        break missingId;
      }

      id = R.id.lInputTotal;
      LinearLayout lInputTotal = ViewBindings.findChildViewById(rootView, id);
      if (lInputTotal == null) {
        break missingId;
      }

      id = R.id.lLimitPrice;
      ConstraintLayout lLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (lLimitPrice == null) {
        break missingId;
      }

      id = R.id.lPair;
      ConstraintLayout lPair = ViewBindings.findChildViewById(rootView, id);
      if (lPair == null) {
        break missingId;
      }

      id = R.id.lPrice;
      ConstraintLayout lPrice = ViewBindings.findChildViewById(rootView, id);
      if (lPrice == null) {
        break missingId;
      }

      id = R.id.lScrollView;
      // The scroll view is looked up like any other child, and views nested inside it are still
      // found from rootView, because the search reaches nested views.
      NestedScrollView lScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lScrollView == null) {
        break missingId;
      }

      id = R.id.lStatus;
      ConstraintLayout lStatus = ViewBindings.findChildViewById(rootView, id);
      if (lStatus == null) {
        break missingId;
      }

      id = R.id.lTrailingStop;
      ConstraintLayout lTrailingStop = ViewBindings.findChildViewById(rootView, id);
      if (lTrailingStop == null) {
        break missingId;
      }

      id = R.id.lType;
      ConstraintLayout lType = ViewBindings.findChildViewById(rootView, id);
      if (lType == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountLabel;
      TextView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDateTimeLabel;
      TextView tvDateTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvExpiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tvExpirationLabel;
      TextView tvExpirationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationLabel == null) {
        break missingId;
      }

      id = R.id.tvLimitPrice;
      TextView tvLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitPrice == null) {
        break missingId;
      }

      id = R.id.tvLimitPriceLabel;
      TextView tvLimitPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvPair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tvPairLabel;
      TextView tvPairLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPairLabel == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvTrailingStop;
      TextView tvTrailingStop = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailingStop == null) {
        break missingId;
      }

      id = R.id.tvTrailingStopLabel;
      TextView tvTrailingStopLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailingStopLabel == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeLabel;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvValueLabel;
      TextView tvValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLabel == null) {
        break missingId;
      }

      // This cast repeats the lContainer cast, so rootView and lContainer hold the same instance.
      // lContainer still gets its own slot to keep the arguments aligned with the field list.
      return new OpenOrderBinding((ConstraintLayout) rootView, bDelete, ivType, lAccount,
          lContainer, lDelete, lExpiration, lInputTotal, lLimitPrice, lPair, lPrice, lScrollView,
          lStatus, lTrailingStop, lType, tvAccount, tvAccountLabel, tvAmount, tvDateTime,
          tvDateTimeLabel, tvExpiration, tvExpirationLabel, tvLimitPrice, tvLimitPriceLabel, tvPair,
          tvPairLabel, tvPrice, tvPriceLabel, tvStatus, tvStatusLabel, tvTrailingStop,
          tvTrailingStopLabel, tvType, tvTypeLabel, tvValue, tvValueLabel);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it throws
    // Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the stored root without checks: the view inflate created, or the one passed to bind.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
