/*
 * Binds an info-field layout so callers get its label and value text views as final fields.
 * inflate creates the view tree and passes it to bind, which finds each required child by id and
 * builds the holder, or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class AuthorizationRequestInfoBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  private AuthorizationRequestInfoBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView tvLabel, @NonNull final TextView tvValue) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @NonNull
  public static AuthorizationRequestInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent;
    // attachment, if wanted, is done by the addView below, so parent must be non-null whenever
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.layout_authorization_request_info_field, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationRequestInfoBinding bind(@NonNull final View rootView) {
    int id;
    // id keeps the last id tried, so a break out of this block leaves the missing view's id for
    // the error message after it.
    missingId: {
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new AuthorizationRequestInfoBinding((ConstraintLayout) rootView, tvLabel, tvValue);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
