/*
 * Binds an error-state layout rooted in a ConstraintLayout: an action button, an icon and two
 * texts. Only bind is offered, so the layout must already exist and its root is passed in. bind
 * looks up the four children in a fixed order and throws a NullPointerException naming the first
 * one not found. Otherwise it casts the root and returns a holder whose fields are final.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;

import androidx.viewbinding.ViewBindings;

public final class ErrorStateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnErrorCta;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final TextView tvErrorSubtitle;

  @NonNull
  public final TextView tvErrorTitle;

  private ErrorStateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnErrorCta,
      @NonNull ImageView ivErrorIcon, @NonNull TextView tvErrorSubtitle,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnErrorCta = btnErrorCta;
    this.ivErrorIcon = ivErrorIcon;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.tvErrorTitle = tvErrorTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: if both ivErrorIcon
      // and tvErrorTitle are absent, only ivErrorIcon appears in the message.
      id = R.id.btnErrorCta;
      Button btnErrorCta = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorCta == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.tvErrorSubtitle;
      TextView tvErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ErrorStateBinding((ConstraintLayout) rootView, btnErrorCta, ivErrorIcon,
          tvErrorSubtitle, tvErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
