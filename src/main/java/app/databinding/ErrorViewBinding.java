/*
 * Wraps an error view whose root is a ConstraintLayout and exposes its button, icon and three text
 * views as public final fields. Callers inflate the layout themselves and hand its root to bind.
 * bind looks each child up once and passes them all to the private constructor, so a binding
 * exists only when every view was found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;

public final class ErrorViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnErrorCta;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorSubtitle;

  @NonNull
  public final TextView tvErrorTitle;

  private ErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnErrorCta,
      @NonNull ImageView ivErrorIcon, @NonNull TextView tvErrorDescription,
      @NonNull TextView tvErrorSubtitle, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnErrorCta = btnErrorCta;
    this.ivErrorIcon = ivErrorIcon;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.tvErrorTitle = tvErrorTitle;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received and cast, not a new view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All five ids must resolve under rootView. id is set before each lookup, so the first one for
   * which ViewBindings.findChildViewById returns null is named in the NullPointerException.
   */
  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnErrorCta;
      // Each lookup is cast to the field's type, so a view of another class under this id throws
      // ClassCastException here instead of reaching the null check.
      Button btnErrorCta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnErrorCta == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      ImageView ivErrorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.tvErrorDescription;
      TextView tvErrorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvErrorSubtitle;
      TextView tvErrorSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new ErrorViewBinding((ConstraintLayout) rootView, btnErrorCta, ivErrorIcon,
          tvErrorDescription, tvErrorSubtitle, tvErrorTitle);
    }
    // This point is reached only by break, with id holding the lookup that failed. For example, a
    // missing tvErrorSubtitle after a found button and icon gives a message ending in a resource
    // name of the form package:id/tvErrorSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
