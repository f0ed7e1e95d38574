/*
 * Binds the layout_picker_currency layout, whose root is the currency RecyclerView, so rootView,
 * rvCurrencies and getRoot refer to one object. inflate only creates the view and forwards it to
 * bind, which checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.solrarel.app.R;

public final class LayoutPickerCurrencyBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvCurrencies;

  private LayoutPickerCurrencyBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCurrencies) {
    this.rootView = rootView;
    this.rvCurrencies = rvCurrencies;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickerCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_picker_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickerCurrencyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search: the root itself is the list, and a root of another type throws
    // ClassCastException.
    RecyclerView rvCurrencies = (RecyclerView) rootView;

    return new LayoutPickerCurrencyBinding((RecyclerView) rootView, rvCurrencies);
  }
}
