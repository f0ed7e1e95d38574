/*
 * Binds a layout that consists of one TextView as its root, so rootView and
 * tvPaymentMethodHeaderTitle are the same object. inflate creates it and attaches it to parent
 * when asked. bind then null-checks and casts the root without any id lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class AdapterItemWithdrawDepositPaymentMethodHeaderBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvPaymentMethodHeaderTitle;

  private AdapterItemWithdrawDepositPaymentMethodHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvPaymentMethodHeaderTitle) {
    this.rootView = rootView;
    this.tvPaymentMethodHeaderTitle = tvPaymentMethodHeaderTitle;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemWithdrawDepositPaymentMethodHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_withdraw_deposit_payment_method_header, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemWithdrawDepositPaymentMethodHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    TextView tvPaymentMethodHeaderTitle = (TextView) rootView;

    return new AdapterItemWithdrawDepositPaymentMethodHeaderBinding((TextView) rootView,
        tvPaymentMethodHeaderTitle);
  }
}
