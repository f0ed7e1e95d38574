/*
 * Inflates or binds a market list row whose root is a SimpleSwipeMenuLayout. The row contains
 * favourite and trade action frames, background and foreground containers, two Barrier helpers,
 * three images, a LineChart and four text views for currency codes and prices. inflate builds
 * adapter_item_market and passes the root to bind, which resolves the fourteen children by id in a
 * fixed order. bind returns a binding only if all fourteen are found, and otherwise throws naming
 * the first missing id. The swipeContainer field and getRoot both hold the root itself.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.SimpleSwipeMenuLayout;

public final class MarketItemBinding {
  /**
   * This is the same object as swipeContainer, because bind passes the cast root for both.
   */
  @NonNull
  private final SimpleSwipeMenuLayout rootView;

  @NonNull
  public final FrameLayout bFavoriteAction;

  @NonNull
  public final FrameLayout bTradeAction;

  @NonNull
  public final LinearLayout backgroundContainer;

  /**
   * Barrier is a ConstraintLayout helper, yet bind treats both barriers as required views like any
   * other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ConstraintLayout foregroundContainer;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivFavoriteAction;

  @NonNull
  public final ImageView ivTradeAction;

  /**
   * LineChart comes from the MPAndroidChart library. bind only locates it and sets no chart
   * options, so all chart setup is left to the caller.
   */
  @NonNull
  public final LineChart lChart;

  @NonNull
  public final SimpleSwipeMenuLayout swipeContainer;

  @NonNull
  public final TextView tvCounterCurrencyCode;

  @NonNull
  public final TextView tvCurrencyCode;

  /**
   * The view found at tvPrice must be an AppCompatTextView or a subclass; any other view class
   * there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceChange;

  private MarketItemBinding(@NonNull SimpleSwipeMenuLayout rootView,
      @NonNull FrameLayout bFavoriteAction, @NonNull FrameLayout bTradeAction,
      @NonNull LinearLayout backgroundContainer, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull ConstraintLayout foregroundContainer,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivFavoriteAction,
      @NonNull ImageView ivTradeAction, @NonNull LineChart lChart,
      @NonNull SimpleSwipeMenuLayout swipeContainer, @NonNull TextView tvCounterCurrencyCode,
      @NonNull TextView tvCurrencyCode, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceChange) {
    this.rootView = rootView;
    this.bFavoriteAction = bFavoriteAction;
    this.bTradeAction = bTradeAction;
    this.backgroundContainer = backgroundContainer;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.foregroundContainer = foregroundContainer;
    this.ivFavorite = ivFavorite;
    this.ivFavoriteAction = ivFavoriteAction;
    this.ivTradeAction = ivTradeAction;
    this.lChart = lChart;
    this.swipeContainer = swipeContainer;
    this.tvCounterCurrencyCode = tvCounterCurrencyCode;
    this.tvCurrencyCode = tvCurrencyCode;
    this.tvPrice = tvPrice;
    this.tvPriceChange = tvPriceChange;
  }

  @NonNull
  public SimpleSwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout params during inflation. The root is added to parent afterwards
   * only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static MarketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null. With tvPrice and tvPriceChange both absent, id equals
   * R.id.tvPrice when the block breaks, so the message names tvPrice alone.
   */
  @NonNull
  public static MarketItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bFavoriteAction;
      FrameLayout bFavoriteAction = ViewBindings.findChildViewById(rootView, id);
      if (bFavoriteAction == null) {
        break missingId;
      }

      id = R.id.bTradeAction;
      FrameLayout bTradeAction = ViewBindings.findChildViewById(rootView, id);
      if (bTradeAction == null) {
        break missingId;
      }

      id = R.id.backgroundContainer;
      LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.barrier1;
      // Barriers are fetched like ordinary views, so a missing barrier id stops the binding just
      // as a missing text view would.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.foregroundContainer;
      ConstraintLayout foregroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (foregroundContainer == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivFavoriteAction;
      ImageView ivFavoriteAction = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteAction == null) {
        break missingId;
      }

      id = R.id.ivTradeAction;
      ImageView ivTradeAction = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeAction == null) {
        break missingId;
      }

      id = R.id.lChart;
      LineChart lChart = ViewBindings.findChildViewById(rootView, id);
      if (lChart == null) {
        break missingId;
      }

      // The root doubles as swipeContainer. This cast comes after ten successful lookups, so a
      // root of another type shows up as a ClassCastException and not as a missing-id message.
      SimpleSwipeMenuLayout swipeContainer = (SimpleSwipeMenuLayout) rootView;

      id = R.id.tvCounterCurrencyCode;
      TextView tvCounterCurrencyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterCurrencyCode == null) {
        break missingId;
      }

      id = R.id.tvCurrencyCode;
      TextView tvCurrencyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyCode == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceChange;
      AppCompatTextView tvPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChange == null) {
        break missingId;
      }

      // The cast root is passed once as rootView and again, through swipeContainer, as the same
      // object.
      return new MarketItemBinding((SimpleSwipeMenuLayout) rootView, bFavoriteAction, bTradeAction,
          backgroundContainer, barrier1, barrier2, foregroundContainer, ivFavorite, ivFavoriteAction,
          ivTradeAction, lChart, swipeContainer, tvCounterCurrencyCode, tvCurrencyCode, tvPrice,
          tvPriceChange);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
