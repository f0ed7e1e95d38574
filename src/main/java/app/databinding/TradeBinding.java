/*
 * Binds the trade screen layout. inflate builds the tree from fragment_trade, and bind resolves
 * six required children: an open orders LinearLayout, a Guideline, a divider View, a TabLayout, an
 * AppCompatTextView for the open orders count and a ViewPager2. It returns them with the
 * ConstraintLayout root. The binding is constructed only after every lookup succeeds, so a
 * returned binding never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class TradeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bOpenOrders;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final View lDivider;

  @NonNull
  public final TabLayout tlTradeTabs;

  @NonNull
  public final AppCompatTextView tvOpenOrdersCount;

  @NonNull
  public final ViewPager2 vpViews;

  private TradeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bOpenOrders,
      @NonNull Guideline guideline8, @NonNull View lDivider, @NonNull TabLayout tlTradeTabs,
      @NonNull AppCompatTextView tvOpenOrdersCount, @NonNull ViewPager2 vpViews) {
    this.rootView = rootView;
    this.bOpenOrders = bOpenOrders;
    this.guideline8 = guideline8;
    this.lDivider = lDivider;
    this.tlTradeTabs = tlTradeTabs;
    this.tvOpenOrdersCount = tvOpenOrdersCount;
    this.vpViews = vpViews;
  }

  @NonNull
  public static TradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. For example, if only vpViews is missing, the five earlier
      // lookups succeed and the exception names R.id.vpViews.
      id = R.id.bOpenOrders;
      LinearLayout bOpenOrders = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bOpenOrders == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.lDivider;
      // There is no cast here: the divider is accepted as any View subtype, so its widget type in
      // the layout cannot cause a ClassCastException.
      View lDivider = ViewBindings.findChildViewById(rootView, id);
      if (lDivider == null) {
        break missingId;
      }

      id = R.id.tlTradeTabs;
      TabLayout tlTradeTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlTradeTabs == null) {
        break missingId;
      }

      id = R.id.tvOpenOrdersCount;
      // The cast needs a view that is an AppCompatTextView; any other class under this id throws
      // ClassCastException.
      AppCompatTextView tvOpenOrdersCount =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenOrdersCount == null) {
        break missingId;
      }

      id = R.id.vpViews;
      ViewPager2 vpViews = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpViews == null) {
        break missingId;
      }

      return new TradeBinding((ConstraintLayout) rootView, bOpenOrders, guideline8, lDivider,
          tlTradeTabs, tvOpenOrdersCount, vpViews);
    }
    // Reached only through a break, when id names the missing view; getResourceName converts it to
    // a readable name.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
