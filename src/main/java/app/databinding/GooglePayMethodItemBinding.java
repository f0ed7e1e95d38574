/*
 * Binds the Google Pay entry of the payment method list. inflate creates the row from its layout,
 * optionally attaches it, and hands it to bind. bind resolves the two ImageViews and the name
 * TextView under the root. Construction either yields all references or throws an exception naming
 * the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class GooglePayMethodItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Refers to the root view itself rather than a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout lGooglePay;

  @NonNull
  public final TextView tvName;

  private GooglePayMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAction, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout lGooglePay, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivIcon = ivIcon;
    this.lGooglePay = lGooglePay;
    this.tvName = tvName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglePayMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; when attachToParent is true it is added afterwards, so a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_item_payment_method_google_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GooglePayMethodItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so it can never be reported missing.
      // Only the three searched ids can appear in the error message.
      ConstraintLayout lGooglePay = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new GooglePayMethodItemBinding((ConstraintLayout) rootView, ivAction, ivIcon,
          lGooglePay, tvName);
    }
    // id still holds whichever of ivAction, ivIcon or tvName was set just before the failing
    // search, for example R.id.tvName when only the name text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
