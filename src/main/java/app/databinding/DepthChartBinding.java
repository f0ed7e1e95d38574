/*
 * Binds the depth-chart screen layout, exposing a line chart, a loader overlay with its progress
 * bar, and last ask, bid and price text views. inflate creates the tree and passes it to bind,
 * which resolves the seven children in declaration order; the first missing id aborts the build
 * with an exception naming it, and getRoot returns the ConstraintLayout root for the host to
 * display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import net.solrarel.app.R;

public final class DepthChartBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Chart view from the MPAndroidChart library, found by the same id lookup as the plain views.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final FrameLayout lLoader;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final TextView tvLastAsk;

  @NonNull
  public final TextView tvLastBid;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvLastPriceLabel;

  private DepthChartBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LineChart chart, @NonNull final FrameLayout lLoader,
      @NonNull final ProgressBar pbLoader, @NonNull final TextView tvLastAsk,
      @NonNull final TextView tvLastBid, @NonNull final TextView tvLastPrice,
      @NonNull final TextView tvLastPriceLabel) {
    this.rootView = rootView;
    this.chart = chart;
    this.lLoader = lLoader;
    this.pbLoader = pbLoader;
    this.tvLastAsk = tvLastAsk;
    this.tvLastBid = tvLastBid;
    this.tvLastPrice = tvLastPrice;
    this.tvLastPriceLabel = tvLastPriceLabel;
  }

  @NonNull
  public static DepthChartBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, the view bind requires,
    // rather than parent.
    final View root = inflater.inflate(R.layout.fragment_tradeview_depth_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepthChartBinding bind(@NonNull final View rootView) {
    // id is reassigned before each lookup; after a break it holds the id whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // Example: if the chart is found but lLoader is missing, id now equals R.id.lLoader and the
      // break skips the remaining five lookups, so only lLoader is reported.
      id = R.id.lLoader;
      FrameLayout lLoader = ViewBindings.findChildViewById(rootView, id);
      if (lLoader == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.tvLastAsk;
      TextView tvLastAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvLastAsk == null) {
        break missingId;
      }

      id = R.id.tvLastBid;
      TextView tvLastBid = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBid == null) {
        break missingId;
      }

      id = R.id.tvLastPrice;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tvLastPriceLabel;
      TextView tvLastPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceLabel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout, even
      // after all seven lookups succeeded.
      return new DepthChartBinding((ConstraintLayout) rootView, chart, lLoader, pbLoader, tvLastAsk,
          tvLastBid, tvLastPrice, tvLastPriceLabel);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
