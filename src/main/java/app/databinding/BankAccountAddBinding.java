/*
 * Binds the bank-account add screen: a FrameLayout root holding a scroll view, a container layout,
 * a country InputField and an add button. inflate creates the tree from the layout and defers to
 * bind. bind resolves the four children in field order and throws NullPointerException naming the
 * first id it cannot find. getRoot returns the FrameLayout, so the whole screen can be placed in
 * its host.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.input.InputField;

public final class BankAccountAddBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bAddBankAccount;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final InputField lBankCountry;

  @NonNull
  public final NestedScrollView scrollView;

  private BankAccountAddBinding(@NonNull FrameLayout rootView, @NonNull Button bAddBankAccount,
      @NonNull LinearLayout container, @NonNull InputField lBankCountry,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.bAddBankAccount = bAddBankAccount;
    this.container = container;
    this.lBankCountry = lBankCountry;
    this.scrollView = scrollView;
  }

  @NonNull
  public static BankAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; adding it happens below and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bank_account_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankAccountAddBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a miss reports that view
    int id;
    missingId: {
      // Lookups run in this order, so if both the button and the scroll view are absent, the error
      // names bAddBankAccount, the first one tried.
      id = R.id.bAddBankAccount;
      Button bAddBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (bAddBankAccount == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.lBankCountry;
      InputField lBankCountry = ViewBindings.findChildViewById(rootView, id);
      if (lBankCountry == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root and throws ClassCastException otherwise, only after all
      // four children were found.
      return new BankAccountAddBinding((FrameLayout) rootView, bAddBankAccount, container,
          lBankCountry, scrollView);
    }
    // Reached only through a break; id then holds the failed lookup's resource id, which is turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
