/*
 * Binds a layout whose root is itself the payment-methods RecyclerView. bind does no child
 * lookups: it checks for null, casts the root and stores that one object both as the private root
 * and as rvPaymentMethods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.solrarel.app.R;

public final class WithdrawalMethodBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  private WithdrawalMethodBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvPaymentMethods) {
    this.rootView = rootView;
    this.rvPaymentMethods = rvPaymentMethods;
  }

  @NonNull
  public static WithdrawalMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only on request, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_withdrawal_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalMethodBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and store null, so this check throws first with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root; a root that is not a RecyclerView throws ClassCastException
    // here.
    RecyclerView rvPaymentMethods = (RecyclerView) rootView;

    return new WithdrawalMethodBinding((RecyclerView) rootView, rvPaymentMethods);
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
