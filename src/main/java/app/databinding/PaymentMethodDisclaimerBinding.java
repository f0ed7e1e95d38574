/*
 * Wraps the payment-method disclaimer list item, whose root is a single TextView serving as both
 * the root and tvTitle; inflate builds it from the layout resource and passes it to bind, and
 * getRoot returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class PaymentMethodDisclaimerBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private PaymentMethodDisclaimerBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_payment_method_disclaimer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodDisclaimerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not a TextView.
    TextView tvTitle = (TextView) rootView;

    return new PaymentMethodDisclaimerBinding(tvTitle, tvTitle);
  }
}
