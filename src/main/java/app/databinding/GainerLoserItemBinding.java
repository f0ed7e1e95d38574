/*
 * Builds typed references for the adapter_item_gainer_loser layout, whose root must be a CardView,
 * exposing a LineChart, an ImageView and three text views. inflate builds the tree and passes the
 * root to bind. bind looks each child up by id in a fixed order and stops at the first absent one,
 * throwing a NullPointerException that gives its resource name. Each found view is cast to its
 * declared type, so a layout element of another class fails with a ClassCastException instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.LineChart;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class GainerLoserItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final TextView tvCurrencyCode;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceChange;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private GainerLoserItemBinding(@NonNull CardView rootView, @NonNull LineChart chart,
      @NonNull ImageView ivCurrency, @NonNull TextView tvCurrencyCode,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceChange) {
    this.rootView = rootView;
    this.chart = chart;
    this.ivCurrency = ivCurrency;
    this.tvCurrencyCode = tvCurrencyCode;
    this.tvPrice = tvPrice;
    this.tvPriceChange = tvPriceChange;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GainerLoserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_gainer_loser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GainerLoserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chart;
      LineChart chart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ivCurrency;
      ImageView ivCurrency = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.tvCurrencyCode;
      TextView tvCurrencyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyCode == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      // Cast to AppCompatTextView rather than plain TextView as for tvCurrencyCode, so the view
      // under this id must be an instance of that subclass.
      AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceChange;
      AppCompatTextView tvPriceChange = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChange == null) {
        break missingId;
      }

      return new GainerLoserItemBinding((CardView) rootView, chart, ivCurrency, tvCurrencyCode,
          tvPrice, tvPriceChange);
    }
    // id holds the last value assigned before the break; e.g. if chart and ivCurrency exist but
    // tvCurrencyCode does not, getResourceName turns R.id.tvCurrencyCode into its readable name
    // for the message, and tvPrice is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
