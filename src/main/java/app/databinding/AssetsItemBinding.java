/*
 * Holds direct references to the views of the adapter_item_assets layout, so callers can reach
 * them without repeated lookups. inflate builds the view tree, adds it to the parent if asked, and
 * hands the root to bind. bind finds each child by id, casts it to its declared type and passes
 * them all to the private constructor. Fields are final and set once, so a binding reflects
 * exactly the tree it was built from; lAssetsContainer is the root itself rather than a child
 * found by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.tag.TagSubSection;

public final class AssetsItemBinding {
  /**
   * Exposed through getRoot; it is the same object as lAssetsContainer.
   */
  private final ConstraintLayout rootView;

  public final Barrier barrier1;

  public final Barrier barrier2;

  public final ImageView ivCurrency;

  public final ConstraintLayout lAssetsContainer;

  public final LineChart lChart;

  public final TagSubSection lTagSubSection;

  public final TextView tvCurrencyCode;

  public final TextView tvCurrencyName;

  public final AppCompatTextView tvPrice;

  public final AppCompatTextView tvPriceChange;

  /**
   * Only bind calls this, after every argument has been checked non-null.
   */
  private AssetsItemBinding(ConstraintLayout rootView, Barrier barrier1, Barrier barrier2,
      ImageView ivCurrency, ConstraintLayout lAssetsContainer, LineChart lChart,
      TagSubSection lTagSubSection, TextView tvCurrencyCode, TextView tvCurrencyName,
      AppCompatTextView tvPrice, AppCompatTextView tvPriceChange) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.ivCurrency = ivCurrency;
    this.lAssetsContainer = lAssetsContainer;
    this.lChart = lChart;
    this.lTagSubSection = lTagSubSection;
    this.tvCurrencyCode = tvCurrencyCode;
    this.tvCurrencyName = tvCurrencyName;
    this.tvPrice = tvPrice;
    this.tvPriceChange = tvPriceChange;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AssetsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root and
    // parent only supplies layout parameters; attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AssetsItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found;
    // if tvPrice is absent, id equals R.id.tvPrice and the views found before it are discarded.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.ivCurrency;
      ImageView ivCurrency = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      // Taken from the root by cast rather than searched for, so a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout lAssetsContainer = (ConstraintLayout) rootView;

      id = R.id.lChart;
      LineChart lChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (lChart == null) {
        break missingId;
      }

      id = R.id.lTagSubSection;
      TagSubSection lTagSubSection = (TagSubSection) ViewBindings.findChildViewById(rootView, id);
      if (lTagSubSection == null) {
        break missingId;
      }

      id = R.id.tvCurrencyCode;
      TextView tvCurrencyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyCode == null) {
        break missingId;
      }

      id = R.id.tvCurrencyName;
      TextView tvCurrencyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceChange;
      AppCompatTextView tvPriceChange = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChange == null) {
        break missingId;
      }

      return new AssetsItemBinding((ConstraintLayout) rootView, barrier1, barrier2, ivCurrency,
          lAssetsContainer, lChart, lTagSubSection, tvCurrencyCode, tvCurrencyName, tvPrice,
          tvPriceChange);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
