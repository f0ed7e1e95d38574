/*
 * Wraps the balance-change layout, whose root is itself an AppCompatTextView, so one view serves
 * as both the root and tvValue; inflate builds it from the layout resource and hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import net.solrarel.app.R;

public final class BalanceChangeBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvValue;

  private BalanceChangeBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.tvValue = tvValue;
  }

  @NonNull
  public static BalanceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take parent's layout params while the add
    // below stays the only attach.
    View root = inflater.inflate(R.layout.layout_balance_change, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceChangeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatTextView.
    AppCompatTextView tvValue = (AppCompatTextView) rootView;

    return new BalanceChangeBinding(tvValue, tvValue);
  }
}
