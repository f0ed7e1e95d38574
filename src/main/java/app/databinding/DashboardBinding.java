/*
 * Holds typed references to the views of the fragment_dashboard layout so callers can reach them
 * without repeated id lookups. inflate builds the view tree from that layout, optionally attaches
 * it to a parent, and hands the root to bind. bind resolves each required child by id in a fixed
 * order, wraps the balance section in its own PortfolioBalanceBinding, and passes everything to
 * the private constructor. A missing view stops binding with a NullPointerException naming that
 * view's resource id, so an instance exists only when every field is filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class DashboardBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View delimiter;

  @NonNull
  public final ImageView ivAlert;

  /**
   * Nested binding for the included balance section rather than a raw view; its own child views
   * are reached through this object.
   */
  @NonNull
  public final PortfolioBalanceBinding lAdapterItemBalanceDashboard;

  @NonNull
  public final CollapsingToolbarLayout lCollapsingToolbar;

  @NonNull
  public final SwipeRefreshLayout lSwipeRefresh;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvRiskDisclaimer;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private so instances come only from bind, which calls it only after every lookup succeeded; it
   * just stores the references.
   */
  private DashboardBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull View delimiter, @NonNull ImageView ivAlert,
      @NonNull PortfolioBalanceBinding lAdapterItemBalanceDashboard,
      @NonNull CollapsingToolbarLayout lCollapsingToolbar,
      @NonNull SwipeRefreshLayout lSwipeRefresh, @NonNull RecyclerView rvItems,
      @NonNull Toolbar toolbar, @NonNull TextView tvErrorTitle,
      @NonNull TextView tvRiskDisclaimer, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.delimiter = delimiter;
    this.ivAlert = ivAlert;
    this.lAdapterItemBalanceDashboard = lAdapterItemBalanceDashboard;
    this.lCollapsingToolbar = lCollapsingToolbar;
    this.lSwipeRefresh = lSwipeRefresh;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvErrorTitle = tvErrorTitle;
    this.tvRiskDisclaimer = tvRiskDisclaimer;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done separately below, so bind always receives
    // the layout's own root. A true attachToParent needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order written below; the first one not found ends the block early, leaving
   * id set to that view's resource id. Example: if rvItems is absent, appbar through lSwipeRefresh
   * are found, id holds R.id.rvItems, and the message reads "Missing required view with ID: "
   * followed by its full resource name.
   */
  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.lAdapterItemBalanceDashboard;
      View lAdapterItemBalanceDashboard = ViewBindings.findChildViewById(rootView, id);
      if (lAdapterItemBalanceDashboard == null) {
        break missingId;
      }
      // Runs only after the container view was found, so the nested bind gets a non-null view.
      PortfolioBalanceBinding binding_lAdapterItemBalanceDashboard = PortfolioBalanceBinding.bind(lAdapterItemBalanceDashboard);

      id = R.id.lCollapsingToolbar;
      CollapsingToolbarLayout lCollapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.lSwipeRefresh;
      SwipeRefreshLayout lSwipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvRiskDisclaimer;
      TextView tvRiskDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRiskDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when no lookup failed; the cast of rootView to LinearLayout throws
      // ClassCastException if the root is another type.
      return new DashboardBinding((LinearLayout) rootView, appbar, delimiter, ivAlert,
          binding_lAdapterItemBalanceDashboard, lCollapsingToolbar, lSwipeRefresh, rvItems, toolbar,
          tvErrorTitle, tvRiskDisclaimer, tvToolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
