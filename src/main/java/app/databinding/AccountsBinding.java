/*
 * Binds the accounts layout to typed fields. inflate builds the view tree and passes its root to
 * bind, which finds the single RecyclerView child and wraps it together with the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class AccountsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvAccounts;

  private AccountsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvAccounts) {
    this.rootView = rootView;
    this.rvAccounts = rvAccounts;
  }

  @NonNull
  public static AccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps attaching under this
    // method's control. parent may be null only when attachToParent is false; otherwise addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvAccounts;
      RecyclerView rvAccounts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException.
      return new AccountsBinding((FrameLayout) rootView, rvAccounts);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
