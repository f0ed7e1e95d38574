/*
 * Binds an existing ConstraintLayout that holds a background View, an arrow ImageView and a
 * TextView for a phone code. bind resolves the three children by id and returns a binding only
 * when all exist; otherwise it throws naming the first one missing. getRoot returns the layout
 * itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class PhoneCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class found at bgPhoneCode is accepted without a cast
   * failure.
   */
  @NonNull
  public final View bgPhoneCode;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final TextView tvPhoneCode;

  private PhoneCodeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgPhoneCode,
      @NonNull ImageView icArrow, @NonNull TextView tvPhoneCode) {
    this.rootView = rootView;
    this.bgPhoneCode = bgPhoneCode;
    this.icArrow = icArrow;
    this.tvPhoneCode = tvPhoneCode;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCodeBinding bind(@NonNull View rootView) {
    // With icArrow and tvPhoneCode both missing, the block breaks at icArrow, and the message
    // names only that id.
    int id;
    missingId: {
      id = R.id.bgPhoneCode;
      View bgPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (bgPhoneCode == null) {
        break missingId;
      }

      id = R.id.icArrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type fails
      // here with ClassCastException.
      return new PhoneCodeBinding((ConstraintLayout) rootView, bgPhoneCode, icArrow, tvPhoneCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
