/*
 * Wraps a single TextView from item_currency whose root is itself tvCurrency. bind searches for no
 * children, and the binding exposes one object under two names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class CurrencyItemBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCurrency;

  private CurrencyItemBinding(@NonNull TextView rootView, @NonNull TextView tvCurrency) {
    this.rootView = rootView;
    this.tvCurrency = tvCurrency;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming rootView when the root is null, and ClassCastException when
   * it is not a TextView. Otherwise rootView and tvCurrency become the same object.
   */
  @NonNull
  public static CurrencyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvCurrency = (TextView) rootView;

    return new CurrencyItemBinding((TextView) rootView, tvCurrency);
  }
}
