/*
 * Holds typed references to the views of the transactions screen layout, whose root is a
 * LinearLayout. inflate creates the view from R.layout.fragment_transactions and calls bind, which
 * finds five children by id. Two of those children are included layouts. bind wraps them in their
 * own binding classes, EmptyStateBinding and DateItemBinding, so callers reach the inner views
 * through those objects.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.filter.FilterSection;

public final class FragmentTransactionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterSection lFilters;

  @NonNull
  public final SwipeRefreshLayout lSwipeRefresh;

  /**
   * Holds a binding object, not a View, so callers use it to reach the views inside the included
   * empty-state layout.
   */
  @NonNull
  public final EmptyStateBinding lTransactionsEmpty;

  @NonNull
  public final DateItemBinding lTransactionsFilterCustom;

  @NonNull
  public final RecyclerView rvTransactions;

  private FragmentTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull FilterSection lFilters, @NonNull SwipeRefreshLayout lSwipeRefresh,
      @NonNull EmptyStateBinding lTransactionsEmpty,
      @NonNull DateItemBinding lTransactionsFilterCustom, @NonNull RecyclerView rvTransactions) {
    this.rootView = rootView;
    this.lFilters = lFilters;
    this.lSwipeRefresh = lSwipeRefresh;
    this.lTransactionsEmpty = lTransactionsEmpty;
    this.lTransactionsFilterCustom = lTransactionsFilterCustom;
    this.rvTransactions = rvTransactions;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater and adds the view itself; with attachToParent true, parent must
   * not be null.
   */
  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lFilters;
      FilterSection lFilters = ViewBindings.findChildViewById(rootView, id);
      if (lFilters == null) {
        break missingId;
      }

      id = R.id.lSwipeRefresh;
      SwipeRefreshLayout lSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.lTransactionsEmpty;
      // Looked up as a plain View, because only the nested binding needs its inner views. The null
      // check comes first so that a missing include is reported under this id.
      View lTransactionsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lTransactionsEmpty == null) {
        break missingId;
      }
      // Any exception from EmptyStateBinding.bind passes straight out of this method, since
      // nothing here catches it.
      EmptyStateBinding binding_lTransactionsEmpty = EmptyStateBinding.bind(lTransactionsEmpty);

      id = R.id.lTransactionsFilterCustom;
      View lTransactionsFilterCustom = ViewBindings.findChildViewById(rootView, id);
      if (lTransactionsFilterCustom == null) {
        break missingId;
      }
      DateItemBinding binding_lTransactionsFilterCustom = DateItemBinding.bind(lTransactionsFilterCustom);

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a wrong root type
      // shows up as ClassCastException.
      return new FragmentTransactionsBinding((LinearLayout) rootView, lFilters, lSwipeRefresh,
          binding_lTransactionsEmpty, binding_lTransactionsFilterCustom, rvTransactions);
    }
    // Example: without the rvTransactions child, id is R.id.rvTransactions at the break, and the
    // message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
