/*
 * Binds a layout whose root is itself the only button. bind does no child lookups: it casts the
 * root and stores that one object both as the private root and as bConvertSmallBalance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class ConvertSmallBalanceBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button bConvertSmallBalance;

  private ConvertSmallBalanceBinding(@NonNull Button rootView,
      @NonNull Button bConvertSmallBalance) {
    this.rootView = rootView;
    this.bConvertSmallBalance = bConvertSmallBalance;
  }

  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertSmallBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_convert_small_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertSmallBalanceBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would pass both casts and be
    // stored. The check fails early with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, not a child. A root that is not a Button throws
    // ClassCastException here.
    Button bConvertSmallBalance = (Button) rootView;

    return new ConvertSmallBalanceBinding((Button) rootView, bConvertSmallBalance);
  }
}
