/*
 * Binds the fullscreen trade view layout, activity_tradeview_fullscreen, to typed references: buy
 * and sell Buttons, three AppCompatTextView chart controls, a menu icon and title, a FrameLayout
 * container, and the toolbar with its AppBarLayout. inflate creates the hierarchy and passes it to
 * bind. bind resolves ten children by id in a fixed order and treats the LinearLayout root as
 * lCoordinator. Construction happens only after every lookup succeeds, so every field is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class TradeViewFullscreenBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bBuy;

  /**
   * Typed as AppCompatTextView, so the view under R.id.bChartInterval must be an AppCompatTextView
   * or a subclass, else the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView bChartInterval;

  @NonNull
  public final AppCompatTextView bChartStudy;

  @NonNull
  public final AppCompatTextView bChartType;

  @NonNull
  public final Button bSell;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final FrameLayout lContainer;

  /**
   * Not a separate child: bind assigns the root itself here, so lCoordinator and rootView are the
   * same object.
   */
  @NonNull
  public final LinearLayout lCoordinator;

  @NonNull
  public final Toolbar lToolbar;

  @NonNull
  public final AppBarLayout lToolbarLayout;

  @NonNull
  public final AppCompatTextView tvMenuItemTitle;

  private TradeViewFullscreenBinding(@NonNull LinearLayout rootView, @NonNull Button bBuy,
      @NonNull AppCompatTextView bChartInterval, @NonNull AppCompatTextView bChartStudy,
      @NonNull AppCompatTextView bChartType, @NonNull Button bSell, @NonNull ImageView ivMenuIcon,
      @NonNull FrameLayout lContainer, @NonNull LinearLayout lCoordinator,
      @NonNull Toolbar lToolbar, @NonNull AppBarLayout lToolbarLayout,
      @NonNull AppCompatTextView tvMenuItemTitle) {
    this.rootView = rootView;
    this.bBuy = bBuy;
    this.bChartInterval = bChartInterval;
    this.bChartStudy = bChartStudy;
    this.bChartType = bChartType;
    this.bSell = bSell;
    this.ivMenuIcon = ivMenuIcon;
    this.lContainer = lContainer;
    this.lCoordinator = lCoordinator;
    this.lToolbar = lToolbar;
    this.lToolbarLayout = lToolbarLayout;
    this.tvMenuItemTitle = tvMenuItemTitle;
  }

  @NonNull
  public static TradeViewFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only if attachToParent is true; in that case parent
    // must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_tradeview_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeViewFullscreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ten ids are checked in the order listed; when several are absent, only the earliest in this
    // order appears in the exception message.
    missingId: {
      id = R.id.bBuy;
      Button bBuy = ViewBindings.findChildViewById(rootView, id);
      if (bBuy == null) {
        break missingId;
      }

      id = R.id.bChartInterval;
      AppCompatTextView bChartInterval = ViewBindings.findChildViewById(rootView, id);
      if (bChartInterval == null) {
        break missingId;
      }

      id = R.id.bChartStudy;
      AppCompatTextView bChartStudy = ViewBindings.findChildViewById(rootView, id);
      if (bChartStudy == null) {
        break missingId;
      }

      id = R.id.bChartType;
      AppCompatTextView bChartType = ViewBindings.findChildViewById(rootView, id);
      if (bChartType == null) {
        break missingId;
      }

      id = R.id.bSell;
      Button bSell = ViewBindings.findChildViewById(rootView, id);
      if (bSell == null) {
        break missingId;
      }

      id = R.id.ivMenuIcon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.lContainer;
      FrameLayout lContainer = ViewBindings.findChildViewById(rootView, id);
      if (lContainer == null) {
        break missingId;
      }

      // The root view is taken directly rather than searched for, so this step never breaks out.
      // It throws ClassCastException if the root is not a LinearLayout, before the toolbar lookups
      // run.
      LinearLayout lCoordinator = (LinearLayout) rootView;

      id = R.id.lToolbar;
      Toolbar lToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lToolbar == null) {
        break missingId;
      }

      id = R.id.lToolbarLayout;
      AppBarLayout lToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (lToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitle;
      AppCompatTextView tvMenuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitle == null) {
        break missingId;
      }

      return new TradeViewFullscreenBinding((LinearLayout) rootView, bBuy, bChartInterval,
          bChartStudy, bChartType, bSell, ivMenuIcon, lContainer, lCoordinator, lToolbar,
          lToolbarLayout, tvMenuItemTitle);
    }
    // Example: if lToolbar is absent, the seven earlier lookups pass, id is R.id.lToolbar when the
    // break happens, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
