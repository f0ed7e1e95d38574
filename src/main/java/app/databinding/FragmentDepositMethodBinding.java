/*
 * Binds the fragment_deposit_method layout, whose root is the RecyclerView of payment methods, so
 * rootView, rvPaymentMethods and getRoot all return one object. inflate delegates to bind, which
 * rejects null and casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.solrarel.app.R;

public final class FragmentDepositMethodBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  private FragmentDepositMethodBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvPaymentMethods) {
    this.rootView = rootView;
    this.rvPaymentMethods = rvPaymentMethods;
  }

  @NonNull
  public static FragmentDepositMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deposit_method, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositMethodBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RecyclerView.
    RecyclerView rvPaymentMethods = (RecyclerView) rootView;

    return new FragmentDepositMethodBinding((RecyclerView) rootView, rvPaymentMethods);
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
