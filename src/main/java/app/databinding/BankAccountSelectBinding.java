/*
 * Binds the bank-account selection screen layout, exposing its add button and account list as
 * final fields. inflate creates the tree and passes it to bind; bind looks up the button first and
 * then the list, and a missing one aborts with an exception that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class BankAccountSelectBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAddBankAccount;

  @NonNull
  public final RecyclerView rvBankAccounts;

  private BankAccountSelectBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button bAddBankAccount, @NonNull final RecyclerView rvBankAccounts) {
    this.rootView = rootView;
    this.bAddBankAccount = bAddBankAccount;
    this.rvBankAccounts = rvBankAccounts;
  }

  @NonNull
  public static BankAccountSelectBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The third argument is false so inflate returns the layout's own root rather than parent,
    // which is the view bind expects to receive.
    final View root = inflater.inflate(R.layout.fragment_bank_account_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankAccountSelectBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.bAddBankAccount;
      Button bAddBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (bAddBankAccount == null) {
        break missingId;
      }

      id = R.id.rvBankAccounts;
      RecyclerView rvBankAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvBankAccounts == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new BankAccountSelectBinding((ConstraintLayout) rootView, bAddBankAccount,
          rvBankAccounts);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
