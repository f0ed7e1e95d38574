/*
 * Holds typed references to every view of the favorite list item layout, so callers reach each
 * child without searching the tree again. inflate builds the view from
 * R.layout.adapter_item_favorite, adds it to the parent only when asked, and hands it to bind.
 * bind finds fourteen children by id and passes them, with the root, to the private constructor.
 * The root must be a SimpleSwipeMenuLayout, and it fills both getRoot's result and the
 * swipeContainer field. All fields are final, so a binding never changes after bind returns it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.SimpleSwipeMenuLayout;

public final class AdapterItemFavoriteBinding {
  /**
   * Exposed only through getRoot, and it is the same object as swipeContainer, because bind passes
   * the one root view, cast, into both constructor slots.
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
   * bind only checks that this LineChart is present; it sets no chart options, so any styling or
   * data must be applied by the caller.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout foregroundContainer;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final ImageView ivFavoriteAction;

  @NonNull
  public final ImageView ivTradeAction;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same instance.
   */
  @NonNull
  public final SimpleSwipeMenuLayout swipeContainer;

  @NonNull
  public final TextView tvCurrencyCodeBase;

  @NonNull
  public final TextView tvCurrencyCodeCounter;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvPriceChange;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each
   * argument before calling this.
   */
  private AdapterItemFavoriteBinding(@NonNull SimpleSwipeMenuLayout rootView,
      @NonNull FrameLayout bFavoriteAction, @NonNull FrameLayout bTradeAction,
      @NonNull LinearLayout backgroundContainer, @NonNull LineChart chart,
      @NonNull ConstraintLayout foregroundContainer, @NonNull Guideline guideline15,
      @NonNull Guideline guideline3, @NonNull ImageView ivCurrency,
      @NonNull ImageView ivFavoriteAction, @NonNull ImageView ivTradeAction,
      @NonNull SimpleSwipeMenuLayout swipeContainer, @NonNull TextView tvCurrencyCodeBase,
      @NonNull TextView tvCurrencyCodeCounter, @NonNull AppCompatTextView tvPrice,
      @NonNull TextView tvPriceChange) {
    this.rootView = rootView;
    this.bFavoriteAction = bFavoriteAction;
    this.bTradeAction = bTradeAction;
    this.backgroundContainer = backgroundContainer;
    this.chart = chart;
    this.foregroundContainer = foregroundContainer;
    this.guideline15 = guideline15;
    this.guideline3 = guideline3;
    this.ivCurrency = ivCurrency;
    this.ivFavoriteAction = ivFavoriteAction;
    this.ivTradeAction = ivTradeAction;
    this.swipeContainer = swipeContainer;
    this.tvCurrencyCodeBase = tvCurrencyCodeBase;
    this.tvCurrencyCodeCounter = tvCurrencyCodeCounter;
    this.tvPrice = tvPrice;
    this.tvPriceChange = tvPriceChange;
  }

  @NonNull
  public SimpleSwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always called with false, so the parent only supplies layout params; when
   * attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static AdapterItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_favorite, parent, false);
    // Adding the view here rather than through the inflater keeps root as the inflated layout
    // itself, which bind needs as its starting point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the exception
    // below, with id still holding the identifier that was being searched for.
    missingId: {
      id = R.id.bFavoriteAction;
      // findChildViewById has a generic return type, so the value is cast to FrameLayout on
      // assignment; a child with this id but another view class throws ClassCastException instead
      // of reaching the null check.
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

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.foregroundContainer;
      ConstraintLayout foregroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (foregroundContainer == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ivCurrency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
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

      // The root cast happens only after ten children were found, so a root that is not a
      // SimpleSwipeMenuLayout fails here with ClassCastException, not with the missing-view
      // message.
      SimpleSwipeMenuLayout swipeContainer = (SimpleSwipeMenuLayout) rootView;

      id = R.id.tvCurrencyCodeBase;
      TextView tvCurrencyCodeBase = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyCodeBase == null) {
        break missingId;
      }

      id = R.id.tvCurrencyCodeCounter;
      TextView tvCurrencyCodeCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyCodeCounter == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceChange;
      TextView tvPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChange == null) {
        break missingId;
      }

      return new AdapterItemFavoriteBinding((SimpleSwipeMenuLayout) rootView, bFavoriteAction,
          bTradeAction, backgroundContainer, chart, foregroundContainer, guideline15, guideline3,
          ivCurrency, ivFavoriteAction, ivTradeAction, swipeContainer, tvCurrencyCodeBase,
          tvCurrencyCodeCounter, tvPrice, tvPriceChange);
    }
    // Example: if tvPrice is absent, id is R.id.tvPrice when the break fires, and getResourceName
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
