/*
 * Binds a ConstraintLayout item that shows an icon, a name and a description. With no inflate
 * method, the caller supplies an already inflated view to bind. bind looks up three children by id
 * and reuses the root itself as lGooglePay.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class GooglePayItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView. It is the layout's root element, not a child, so it is never looked
   * up and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout lGooglePay;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private GooglePayItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout lGooglePay, @NonNull TextView tvDescription,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lGooglePay = lGooglePay;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglePayItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so this step cannot break out of the
      // block and leaves id unchanged.
      ConstraintLayout lGooglePay = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new GooglePayItemBinding((ConstraintLayout) rootView, ivIcon, lGooglePay, tvDescription,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
