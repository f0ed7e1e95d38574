/*
 * Holds typed references to the views of the fragment_earn_details layout, so callers can reach
 * them without repeated lookups. inflate builds the layout, optionally attaches it to the parent
 * and hands the root to bind. bind resolves each of the nineteen required child views by id in a
 * fixed order. It then either passes them all to the private constructor or throws on the first
 * one absent. Every field is final and set once, so a binding always describes the view tree it
 * was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class EarnDetailsBinding {
  /**
   * Root of the bound layout; bind casts it to ConstraintLayout, so the layout's top-level element
   * must be one.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout actionContainer;

  public final Button bAction;

  /**
   * A Barrier draws nothing, yet bind still requires it to be present, so deleting it from the
   * layout makes bind throw.
   */
  public final Barrier barrier8;

  public final Barrier barrier9;

  public final ImageView ivIcon;

  public final ConstraintLayout lContainer;

  /**
   * Only the view reference is held; bind sets no adapter or layout manager on it.
   */
  public final RecyclerView rvHistory;

  public final TextView tvAddMore;

  public final TextView tvAmount;

  public final TextView tvAmountLabel;

  public final TextView tvCounterAmount;

  public final TextView tvDeposit;

  public final TextView tvLowBalanceSubTitle;

  public final TextView tvLowBalanceTitle;

  public final TextView tvOptOut;

  public final TextView tvQuickBuy;

  public final TextView tvRemove;

  public final TextView tvRewards;

  public final TextView tvRewardsLabel;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null. Values are stored without further checks.
   */
  private EarnDetailsBinding(ConstraintLayout rootView, LinearLayout actionContainer,
      Button bAction, Barrier barrier8, Barrier barrier9, ImageView ivIcon,
      ConstraintLayout lContainer, RecyclerView rvHistory, TextView tvAddMore, TextView tvAmount,
      TextView tvAmountLabel, TextView tvCounterAmount, TextView tvDeposit,
      TextView tvLowBalanceSubTitle, TextView tvLowBalanceTitle, TextView tvOptOut,
      TextView tvQuickBuy, TextView tvRemove, TextView tvRewards, TextView tvRewardsLabel) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.bAction = bAction;
    this.barrier8 = barrier8;
    this.barrier9 = barrier9;
    this.ivIcon = ivIcon;
    this.lContainer = lContainer;
    this.rvHistory = rvHistory;
    this.tvAddMore = tvAddMore;
    this.tvAmount = tvAmount;
    this.tvAmountLabel = tvAmountLabel;
    this.tvCounterAmount = tvCounterAmount;
    this.tvDeposit = tvDeposit;
    this.tvLowBalanceSubTitle = tvLowBalanceSubTitle;
    this.tvLowBalanceTitle = tvLowBalanceTitle;
    this.tvOptOut = tvOptOut;
    this.tvQuickBuy = tvQuickBuy;
    this.tvRemove = tvRemove;
    this.tvRewards = tvRewards;
    this.tvRewardsLabel = tvRewardsLabel;
  }


  /**
   * findChildViewById returns a generic type that is checked only at each assignment. A view found
   * with the right id but an incompatible class therefore fails with ClassCastException, not with
   * the missing-view message below.
   */
  public static EarnDetailsBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break missingId skips the return and falls through to the throw, with id still holding the
    // id of the lookup that failed. When every lookup succeeds, the block returns and the throw is
    // never reached.
    missingId: {
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.bAction;
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.barrier8;
      Barrier barrier8 = ViewBindings.findChildViewById(rootView, id);
      if (barrier8 == null) {
        break missingId;
      }

      id = R.id.barrier9;
      Barrier barrier9 = ViewBindings.findChildViewById(rootView, id);
      if (barrier9 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lContainer;
      ConstraintLayout lContainer = ViewBindings.findChildViewById(rootView, id);
      if (lContainer == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvAddMore;
      TextView tvAddMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMore == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvCounterAmount;
      TextView tvCounterAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterAmount == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvLowBalanceSubTitle;
      TextView tvLowBalanceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBalanceSubTitle == null) {
        break missingId;
      }

      id = R.id.tvLowBalanceTitle;
      TextView tvLowBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvOptOut;
      TextView tvOptOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOptOut == null) {
        break missingId;
      }

      id = R.id.tvQuickBuy;
      TextView tvQuickBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickBuy == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvRewards;
      TextView tvRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvRewards == null) {
        break missingId;
      }

      id = R.id.tvRewardsLabel;
      TextView tvRewardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsLabel == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a missing child is reported before a
      // wrongly typed root is noticed.
      return new EarnDetailsBinding((ConstraintLayout) rootView, actionContainer, bAction,
          barrier8, barrier9, ivIcon, lContainer, rvHistory, tvAddMore, tvAmount, tvAmountLabel,
          tvCounterAmount, tvDeposit, tvLowBalanceSubTitle, tvLowBalanceTitle, tvOptOut, tvQuickBuy,
          tvRemove, tvRewards, tvRewardsLabel);
    }
    // getResourceName gives the full resource name, for example "<package>:id/tvAmount" when
    // tvAmount is the first view not found. That name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, never a null binding, when the layout lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds a fresh view tree on each call, and the returned binding refers into that tree. When
   * attachToParent is true, parent must be non-null or addView throws.
   */
  public static EarnDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, while
    // parent still supplies the layout params. Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_earn_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
