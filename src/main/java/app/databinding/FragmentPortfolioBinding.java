/*
 * Holds typed references to the views of the fragment_portfolio layout, whose root must be a
 * FrameLayout. inflate builds the layout and passes its root to bind, which looks up each child by
 * ID in a fixed order and throws on the first absent one, so an instance exists only when every
 * lookup has succeeded. Three of the children are not kept as views but wrapped in their own
 * binding objects, whose bind runs on them during this same pass. Callers reach the root through
 * getRoot and everything else through the public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;
import net.solrarel.app.widgets.NestedScrollableHost;

public final class FragmentPortfolioBinding {
  /**
   * Exposed only through getRoot; it is the same View passed to bind, cast to FrameLayout.
   */
  private final FrameLayout rootView;

  public final PageIndicatorView accountsPageIndicatorView;

  public final NestedScrollableHost accountsScrollableHost;

  public final ViewPager2 accountsViewPager;

  /**
   * The five Barrier fields are looked up and stored like any other child, so each one must exist
   * in the layout even though bind does nothing else with them.
   */
  public final Barrier barrier3;

  public final Barrier barrier4;

  public final Barrier barrier5;

  public final Barrier barrier6;

  public final Barrier barrier7;

  public final View divider;

  public final ImageView ivLockedBalance;

  public final ImageView ivToggleBalanceVisibility;

  /**
   * Holds a binding object rather than a View: bind finds the child with this ID and wraps it with
   * ActivateAccountBinding.bind, and lEmptyPortfolio and lPendingVerification follow the same
   * pattern.
   */
  public final ActivateAccountBinding lActivateAccount;

  public final LineChart lChart;

  public final View lDivider;

  public final EmptyPortfolioBinding lEmptyPortfolio;

  public final PendingVerificationBinding lPendingVerification;

  public final LinearLayout lPortfolioPeriods;

  public final NestedScrollView lScrollView;

  public final SwipeRefreshLayout lSwipeRefresh;

  public final RecyclerView rvWallets;

  public final TextView tv1dPeriod;

  public final TextView tv1mPeriod;

  public final TextView tv1wPeriod;

  public final TextView tv1yPeriod;

  public final TextView tvAllPeriod;

  public final TextView tvBalance;

  public final TextView tvBalanceChange;

  public final TextView tvBalanceChangeHidden;

  public final TextView tvBalanceHidden;

  public final TextView tvBalanceLabel;

  public final TextView tvDeposit;

  public final TextView tvEarn;

  public final TextView tvQuickBuy;

  public final TextView tvWithdraw;

  /**
   * Private, so bind is the only way to create an instance; the arguments are assigned with no
   * checks, which relies on bind having already rejected every null.
   */
  private FragmentPortfolioBinding(FrameLayout rootView,
      PageIndicatorView accountsPageIndicatorView,
      NestedScrollableHost accountsScrollableHost, ViewPager2 accountsViewPager,
      Barrier barrier3, Barrier barrier4, Barrier barrier5, Barrier barrier6, Barrier barrier7,
      View divider, ImageView ivLockedBalance, ImageView ivToggleBalanceVisibility,
      ActivateAccountBinding lActivateAccount, LineChart lChart, View lDivider,
      EmptyPortfolioBinding lEmptyPortfolio, PendingVerificationBinding lPendingVerification,
      LinearLayout lPortfolioPeriods, NestedScrollView lScrollView,
      SwipeRefreshLayout lSwipeRefresh, RecyclerView rvWallets, TextView tv1dPeriod,
      TextView tv1mPeriod, TextView tv1wPeriod, TextView tv1yPeriod, TextView tvAllPeriod,
      TextView tvBalance, TextView tvBalanceChange, TextView tvBalanceChangeHidden,
      TextView tvBalanceHidden, TextView tvBalanceLabel, TextView tvDeposit, TextView tvEarn,
      TextView tvQuickBuy, TextView tvWithdraw) {
    this.rootView = rootView;
    this.accountsPageIndicatorView = accountsPageIndicatorView;
    this.accountsScrollableHost = accountsScrollableHost;
    this.accountsViewPager = accountsViewPager;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.barrier6 = barrier6;
    this.barrier7 = barrier7;
    this.divider = divider;
    this.ivLockedBalance = ivLockedBalance;
    this.ivToggleBalanceVisibility = ivToggleBalanceVisibility;
    this.lActivateAccount = lActivateAccount;
    this.lChart = lChart;
    this.lDivider = lDivider;
    this.lEmptyPortfolio = lEmptyPortfolio;
    this.lPendingVerification = lPendingVerification;
    this.lPortfolioPeriods = lPortfolioPeriods;
    this.lScrollView = lScrollView;
    this.lSwipeRefresh = lSwipeRefresh;
    this.rvWallets = rvWallets;
    this.tv1dPeriod = tv1dPeriod;
    this.tv1mPeriod = tv1mPeriod;
    this.tv1wPeriod = tv1wPeriod;
    this.tv1yPeriod = tv1yPeriod;
    this.tvAllPeriod = tvAllPeriod;
    this.tvBalance = tvBalance;
    this.tvBalanceChange = tvBalanceChange;
    this.tvBalanceChangeHidden = tvBalanceChangeHidden;
    this.tvBalanceHidden = tvBalanceHidden;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvDeposit = tvDeposit;
    this.tvEarn = tvEarn;
    this.tvQuickBuy = tvQuickBuy;
    this.tvWithdraw = tvWithdraw;
  }

  public static FragmentPortfolioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, so the call returns the layout root rather than parent;
    // attaching is done by hand below, and with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View whose descendants carry the fragment_portfolio IDs, but the view itself must
   * be a FrameLayout for the final cast to succeed.
   */
  public static FragmentPortfolioBinding bind(View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // id is reassigned just before each lookup so that a break leaves it holding the ID that
    // failed. Lookups run in the order written, so with both barrier3 and tvWithdraw absent only
    // barrier3 is reported.
    missingId: {
      id = R.id.accountsPageIndicatorView;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with the right ID but a different class throws ClassCastException here rather than
      // reaching the null check.
      PageIndicatorView accountsPageIndicatorView = ViewBindings.findChildViewById(rootView, R.id.accountsPageIndicatorView);
      if (accountsPageIndicatorView == null) {
        break missingId;
      }

      id = R.id.accountsScrollableHost;
      NestedScrollableHost accountsScrollableHost = ViewBindings.findChildViewById(rootView, R.id.accountsScrollableHost);
      if (accountsScrollableHost == null) {
        break missingId;
      }

      id = R.id.accountsViewPager;
      ViewPager2 accountsViewPager = ViewBindings.findChildViewById(rootView, R.id.accountsViewPager);
      if (accountsViewPager == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, R.id.barrier3);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, R.id.barrier4);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, R.id.barrier5);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.barrier6;
      Barrier barrier6 = ViewBindings.findChildViewById(rootView, R.id.barrier6);
      if (barrier6 == null) {
        break missingId;
      }

      id = R.id.barrier7;
      Barrier barrier7 = ViewBindings.findChildViewById(rootView, R.id.barrier7);
      if (barrier7 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivLockedBalance;
      ImageView ivLockedBalance = ViewBindings.findChildViewById(rootView, R.id.ivLockedBalance);
      if (ivLockedBalance == null) {
        break missingId;
      }

      id = R.id.ivToggleBalanceVisibility;
      ImageView ivToggleBalanceVisibility = ViewBindings.findChildViewById(rootView, R.id.ivToggleBalanceVisibility);
      if (ivToggleBalanceVisibility == null) {
        break missingId;
      }

      id = R.id.lActivateAccount;
      // Looked up as a plain View because only the nested binding below needs to know what is
      // inside it.
      View lActivateAccount = ViewBindings.findChildViewById(rootView, R.id.lActivateAccount);
      if (lActivateAccount == null) {
        break missingId;
      }
      // Runs the nested binding's own bind on the found view, only after the null check above; any
      // exception it throws leaves this method directly and never reaches the message built after
      // the block.
      ActivateAccountBinding binding_lActivateAccount = ActivateAccountBinding.bind(lActivateAccount);

      id = R.id.lChart;
      LineChart lChart = ViewBindings.findChildViewById(rootView, R.id.lChart);
      if (lChart == null) {
        break missingId;
      }

      id = R.id.lDivider;
      View lDivider = ViewBindings.findChildViewById(rootView, R.id.lDivider);
      if (lDivider == null) {
        break missingId;
      }

      id = R.id.lEmptyPortfolio;
      View lEmptyPortfolio = ViewBindings.findChildViewById(rootView, R.id.lEmptyPortfolio);
      if (lEmptyPortfolio == null) {
        break missingId;
      }
      // Same nested pattern as lActivateAccount: null check first, then the child is wrapped in
      // its own binding.
      EmptyPortfolioBinding binding_lEmptyPortfolio = EmptyPortfolioBinding.bind(lEmptyPortfolio);

      id = R.id.lPendingVerification;
      View lPendingVerification = ViewBindings.findChildViewById(rootView, R.id.lPendingVerification);
      if (lPendingVerification == null) {
        break missingId;
      }
      // Same nested pattern again; the resulting binding object, not the View, becomes the
      // lPendingVerification field.
      PendingVerificationBinding binding_lPendingVerification = PendingVerificationBinding.bind(lPendingVerification);

      id = R.id.lPortfolioPeriods;
      LinearLayout lPortfolioPeriods = ViewBindings.findChildViewById(rootView, R.id.lPortfolioPeriods);
      if (lPortfolioPeriods == null) {
        break missingId;
      }

      id = R.id.lScrollView;
      NestedScrollView lScrollView = ViewBindings.findChildViewById(rootView, R.id.lScrollView);
      if (lScrollView == null) {
        break missingId;
      }

      id = R.id.lSwipeRefresh;
      SwipeRefreshLayout lSwipeRefresh = ViewBindings.findChildViewById(rootView, R.id.lSwipeRefresh);
      if (lSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.rvWallets;
      RecyclerView rvWallets = ViewBindings.findChildViewById(rootView, R.id.rvWallets);
      if (rvWallets == null) {
        break missingId;
      }

      id = R.id.tv1dPeriod;
      TextView tv1dPeriod = ViewBindings.findChildViewById(rootView, R.id.tv1dPeriod);
      if (tv1dPeriod == null) {
        break missingId;
      }

      id = R.id.tv1mPeriod;
      TextView tv1mPeriod = ViewBindings.findChildViewById(rootView, R.id.tv1mPeriod);
      if (tv1mPeriod == null) {
        break missingId;
      }

      id = R.id.tv1wPeriod;
      TextView tv1wPeriod = ViewBindings.findChildViewById(rootView, R.id.tv1wPeriod);
      if (tv1wPeriod == null) {
        break missingId;
      }

      id = R.id.tv1yPeriod;
      TextView tv1yPeriod = ViewBindings.findChildViewById(rootView, R.id.tv1yPeriod);
      if (tv1yPeriod == null) {
        break missingId;
      }

      id = R.id.tvAllPeriod;
      TextView tvAllPeriod = ViewBindings.findChildViewById(rootView, R.id.tvAllPeriod);
      if (tvAllPeriod == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, R.id.tvBalance);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceChange;
      TextView tvBalanceChange = ViewBindings.findChildViewById(rootView, R.id.tvBalanceChange);
      if (tvBalanceChange == null) {
        break missingId;
      }

      id = R.id.tvBalanceChangeHidden;
      TextView tvBalanceChangeHidden = ViewBindings.findChildViewById(rootView, R.id.tvBalanceChangeHidden);
      if (tvBalanceChangeHidden == null) {
        break missingId;
      }

      id = R.id.tvBalanceHidden;
      TextView tvBalanceHidden = ViewBindings.findChildViewById(rootView, R.id.tvBalanceHidden);
      if (tvBalanceHidden == null) {
        break missingId;
      }

      id = R.id.tvBalanceLabel;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, R.id.tvBalanceLabel);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, R.id.tvDeposit);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvEarn;
      TextView tvEarn = ViewBindings.findChildViewById(rootView, R.id.tvEarn);
      if (tvEarn == null) {
        break missingId;
      }

      id = R.id.tvQuickBuy;
      TextView tvQuickBuy = ViewBindings.findChildViewById(rootView, R.id.tvQuickBuy);
      if (tvQuickBuy == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, R.id.tvWithdraw);
      if (tvWithdraw == null) {
        break missingId;
      }

      // Passes the three nested binding objects, not their Views, in the lActivateAccount,
      // lEmptyPortfolio and lPendingVerification slots. The cast requires the root itself to be a
      // FrameLayout, otherwise ClassCastException.
      return new FragmentPortfolioBinding((FrameLayout) rootView, accountsPageIndicatorView,
          accountsScrollableHost, accountsViewPager, barrier3, barrier4, barrier5, barrier6,
          barrier7, divider, ivLockedBalance, ivToggleBalanceVisibility, binding_lActivateAccount,
          lChart, lDivider, binding_lEmptyPortfolio, binding_lPendingVerification, lPortfolioPeriods,
          lScrollView, lSwipeRefresh, rvWallets, tv1dPeriod, tv1mPeriod, tv1wPeriod, tv1yPeriod,
          tvAllPeriod, tvBalance, tvBalanceChange, tvBalanceChangeHidden, tvBalanceHidden,
          tvBalanceLabel, tvDeposit, tvEarn, tvQuickBuy, tvWithdraw);
    }
    // Reached only through a break, so id names the first view that was missing. getResourceName
    // gives a name of the form package:id/entry, so a missing tvEarn is reported with a name
    // ending in id/tvEarn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root given to bind, which inflate has already added to parent when attachToParent
   * was true.
   */
  public FrameLayout getRoot() {
    return rootView;
  }
}
