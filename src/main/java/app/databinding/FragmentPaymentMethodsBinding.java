/*
 * Exposes the payment options list and the empty-state text of the fragment_payment_methods
 * layout. inflate builds the view tree and passes it to bind, which requires both children to be
 * found under the ConstraintLayout root. The resulting final fields give direct access without
 * further id searches.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class FragmentPaymentMethodsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPaymentOptions;

  /**
   * Required like the list: if the layout lacks this id, bind throws instead of leaving the field
   * null.
   */
  @NonNull
  public final TextView tvEmpty;

  private FragmentPaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPaymentOptions, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvPaymentOptions = rvPaymentOptions;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_methods, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rvPaymentOptions;
      RecyclerView rvPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentOptions == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must also be a ConstraintLayout or this
      // cast throws.
      return new FragmentPaymentMethodsBinding((ConstraintLayout) rootView, rvPaymentOptions,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
