/*
 * Binds a portfolio balance layout rooted in a ConstraintLayout: three buttons, a LineChart,
 * images, text views, and several plain views and constraint helpers. Only bind is offered, so the
 * caller supplies an already inflated view. bind looks up fifteen children by id in a fixed order,
 * casting each to its field type, and constructs the binding only when all are found. The first
 * missing id ends the search and is reported in a NullPointerException. The instance then exposes
 * each child through public final fields and the root through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.mikephil.charting.charts.LineChart;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;


public final class PortfolioBalanceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bDeposit;

  @NonNull
  public final Button bDepositLeft;

  @NonNull
  public final Button bQuickBuy;

  /**
   * This is a plain View found by id; bind applies no cast to it, so any view class under this id
   * is accepted.
   */
  @NonNull
  public final View balanceClickListener;

  /**
   * Barrier and Guideline are ConstraintLayout helpers. They are bound like any other child, so
   * they must exist in the layout even though they draw nothing.
   */
  @NonNull
  public final Barrier barrier7;

  /**
   * This is a chart view from the MPAndroidChart library, and the view under this id must be a
   * LineChart or the cast in bind throws.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final View delimiter;

  @NonNull
  public final View dummyView;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivToggleBalanceVisibility;

  @NonNull
  public final TextView tvBalanceChange;

  @NonNull
  public final TextView tvBalanceChangeHidden;

  @NonNull
  public final TextView tvPortfolioChangeLabel;

  @NonNull
  public final TextView tvTotalBalanceTitle;

  private PortfolioBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull Button bDeposit,
      @NonNull Button bDepositLeft, @NonNull Button bQuickBuy, @NonNull View balanceClickListener,
      @NonNull Barrier barrier7, @NonNull LineChart chart, @NonNull View delimiter,
      @NonNull View dummyView, @NonNull Guideline guideline10, @NonNull ImageView ivArrow,
      @NonNull ImageView ivToggleBalanceVisibility, @NonNull TextView tvBalanceChange,
      @NonNull TextView tvBalanceChangeHidden, @NonNull TextView tvPortfolioChangeLabel,
      @NonNull TextView tvTotalBalanceTitle) {
    this.rootView = rootView;
    this.bDeposit = bDeposit;
    this.bDepositLeft = bDepositLeft;
    this.bQuickBuy = bQuickBuy;
    this.balanceClickListener = balanceClickListener;
    this.barrier7 = barrier7;
    this.chart = chart;
    this.delimiter = delimiter;
    this.dummyView = dummyView;
    this.guideline10 = guideline10;
    this.ivArrow = ivArrow;
    this.ivToggleBalanceVisibility = ivToggleBalanceVisibility;
    this.tvBalanceChange = tvBalanceChange;
    this.tvBalanceChangeHidden = tvBalanceChangeHidden;
    this.tvPortfolioChangeLabel = tvPortfolioChangeLabel;
    this.tvTotalBalanceTitle = tvTotalBalanceTitle;
  }

  @NonNull
  public static PortfolioBalanceBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing view is reported by name.
    int id;
    // Lookups are sequential and each one reassigns id first. For example, if chart is missing,
    // the five lookups before it succeeded, the nine after it never run, and the message names
    // chart.
    missingId: {
      id = R.id.bDeposit;
      Button bDeposit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bDeposit == null) {
        break missingId;
      }

      id = R.id.bDepositLeft;
      Button bDepositLeft = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bDepositLeft == null) {
        break missingId;
      }

      id = R.id.bQuickBuy;
      Button bQuickBuy = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bQuickBuy == null) {
        break missingId;
      }

      id = R.id.balanceClickListener;
      View balanceClickListener = ViewBindings.findChildViewById(rootView, id);
      if (balanceClickListener == null) {
        break missingId;
      }

      id = R.id.barrier7;
      Barrier barrier7 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier7 == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.delimiter;
      // delimiter and dummyView, like balanceClickListener, are looked up without a cast, so only
      // their presence is checked.
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivToggleBalanceVisibility;
      ImageView ivToggleBalanceVisibility = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToggleBalanceVisibility == null) {
        break missingId;
      }

      id = R.id.tvBalanceChange;
      TextView tvBalanceChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceChange == null) {
        break missingId;
      }

      id = R.id.tvBalanceChangeHidden;
      // Both tvBalanceChange and tvBalanceChangeHidden are required, so binding fails if either
      // one is absent from the layout.
      TextView tvBalanceChangeHidden = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceChangeHidden == null) {
        break missingId;
      }

      id = R.id.tvPortfolioChangeLabel;
      TextView tvPortfolioChangeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioChangeLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalBalanceTitle;
      TextView tvTotalBalanceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalanceTitle == null) {
        break missingId;
      }

      // The root cast happens only after all fifteen lookups, so a root of the wrong class
      // surfaces as ClassCastException here, not as a missing-view error.
      return new PortfolioBalanceBinding((ConstraintLayout) rootView, bDeposit, bDepositLeft,
          bQuickBuy, balanceClickListener, barrier7, chart, delimiter, dummyView, guideline10,
          ivArrow, ivToggleBalanceVisibility, tvBalanceChange, tvBalanceChangeHidden,
          tvPortfolioChangeLabel, tvTotalBalanceTitle);
    }
    // getResourceName resolves the id through the root's Resources, giving a name like
    // package:id/chart for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
