/*
 * Binds the fragment_select_payment_method layout, a ConstraintLayout whose only required child is
 * the RecyclerView of payment options. inflate builds the tree and calls bind. bind looks that
 * list up by id and either builds the binding or throws a NullPointerException naming
 * R.id.rvPaymentOptions.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class SelectPaymentMethodBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPaymentOptions;

  private SelectPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPaymentOptions) {
    this.rootView = rootView;
    this.rvPaymentOptions = rvPaymentOptions;
  }

  @NonNull
  public static SelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached, then added to parent only if attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentMethodBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.rvPaymentOptions;
      RecyclerView rvPaymentOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentOptions == null) {
        break missingId;
      }

      // Only the reference is stored; no adapter or layout manager is set here, so the list shows
      // nothing until the caller supplies them.
      return new SelectPaymentMethodBinding((ConstraintLayout) rootView, rvPaymentOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
