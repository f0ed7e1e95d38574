/*
 * Binds the portfolio details fragment: a ConstraintLayout root with eighteen children, including
 * a Barrier, a CardView, a SwipeRefreshLayout, a RecyclerView, several TextViews, and a nested
 * empty-state layout. inflate builds the tree unattached, attaches it on request, and calls bind.
 * bind resolves the children in alphabetical field order. The empty-state view is wrapped in its
 * own EmptyStateBinding as soon as it is found. The first missing view ends the process with a
 * NullPointerException naming its resource, so a returned binding references every child.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class PortfolioDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper. bind still requires it like any other view, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final CardView cvEarn;

  @NonNull
  public final View delimiter;

  @NonNull
  public final ImageView ivEarnIcon;

  @NonNull
  public final SwipeRefreshLayout lSwipeRefresh;

  /**
   * Holds a nested binding rather than a raw view. Callers reach the empty-state children through
   * it, and its own root is the view found under R.id.lTransactionsEmpty.
   */
  @NonNull
  public final EmptyStateBinding lTransactionsEmpty;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final TextView tvCounterBalance;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvEarn;

  @NonNull
  public final TextView tvEarnSubtitle;

  @NonNull
  public final TextView tvEarnTitle;

  @NonNull
  public final TextView tvEarningBalance;

  @NonNull
  public final TextView tvTrade;

  @NonNull
  public final TextView tvTransactions;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * Only assigns fields. Lookups and null checks live in bind, the sole caller of this private
   * constructor.
   */
  private PortfolioDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView btnFilter, @NonNull CardView cvEarn, @NonNull View delimiter,
      @NonNull ImageView ivEarnIcon, @NonNull SwipeRefreshLayout lSwipeRefresh,
      @NonNull EmptyStateBinding lTransactionsEmpty, @NonNull RecyclerView rvTransactions,
      @NonNull AppCompatTextView tvBalance, @NonNull TextView tvCounterBalance,
      @NonNull TextView tvDeposit, @NonNull TextView tvEarn, @NonNull TextView tvEarnSubtitle,
      @NonNull TextView tvEarnTitle, @NonNull TextView tvEarningBalance, @NonNull TextView tvTrade,
      @NonNull TextView tvTransactions, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnFilter = btnFilter;
    this.cvEarn = cvEarn;
    this.delimiter = delimiter;
    this.ivEarnIcon = ivEarnIcon;
    this.lSwipeRefresh = lSwipeRefresh;
    this.lTransactionsEmpty = lTransactionsEmpty;
    this.rvTransactions = rvTransactions;
    this.tvBalance = tvBalance;
    this.tvCounterBalance = tvCounterBalance;
    this.tvDeposit = tvDeposit;
    this.tvEarn = tvEarn;
    this.tvEarnSubtitle = tvEarnSubtitle;
    this.tvEarnTitle = tvEarnTitle;
    this.tvEarningBalance = tvEarningBalance;
    this.tvTrade = tvTrade;
    this.tvTransactions = tvTransactions;
    this.tvWithdraw = tvWithdraw;
  }

  @NonNull
  public static PortfolioDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_portfolio_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // findChildViewById searches all of rootView's descendants, so views nested inside
    // lSwipeRefresh or cvEarn, for example, are still found by id. The fixed order decides which
    // id is reported when several are missing.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.cvEarn;
      CardView cvEarn = ViewBindings.findChildViewById(rootView, id);
      if (cvEarn == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.ivEarnIcon;
      ImageView ivEarnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEarnIcon == null) {
        break missingId;
      }

      id = R.id.lSwipeRefresh;
      SwipeRefreshLayout lSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.lTransactionsEmpty;
      // This lookup is typed as a plain View because only its presence is checked here; its type
      // and children are handled by the nested binding.
      View lTransactionsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lTransactionsEmpty == null) {
        break missingId;
      }
      // The nested bind runs before rvTransactions is looked up. Any exception it throws
      // propagates out of this method with its own message, not through the missing-id path below.
      EmptyStateBinding binding_lTransactionsEmpty = EmptyStateBinding.bind(lTransactionsEmpty);

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCounterBalance;
      TextView tvCounterBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterBalance == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvEarn;
      TextView tvEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvEarn == null) {
        break missingId;
      }

      id = R.id.tvEarnSubtitle;
      TextView tvEarnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnSubtitle == null) {
        break missingId;
      }

      id = R.id.tvEarnTitle;
      TextView tvEarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnTitle == null) {
        break missingId;
      }

      id = R.id.tvEarningBalance;
      TextView tvEarningBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningBalance == null) {
        break missingId;
      }

      id = R.id.tvTrade;
      TextView tvTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTrade == null) {
        break missingId;
      }

      id = R.id.tvTransactions;
      TextView tvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactions == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many are TextViews, so
      // swapping two would compile yet wire the wrong views to the fields.
      return new PortfolioDetailsBinding((ConstraintLayout) rootView, barrier, btnFilter, cvEarn,
          delimiter, ivEarnIcon, lSwipeRefresh, binding_lTransactionsEmpty, rvTransactions, tvBalance,
          tvCounterBalance, tvDeposit, tvEarn, tvEarnSubtitle, tvEarnTitle, tvEarningBalance,
          tvTrade, tvTransactions, tvWithdraw);
    }
    // Reached only through a break; id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
