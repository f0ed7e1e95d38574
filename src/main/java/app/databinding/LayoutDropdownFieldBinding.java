/*
 * Binds a dropdown form field built from the layout_dropdown_field layout: a LinearLayout with a
 * title, a DismissibleSpinner, and info and error texts. bind requires all four children and
 * otherwise throws, naming the first missing id. inflate always goes through bind, so both entry
 * points enforce the same requirements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.DismissibleSpinner;

public final class LayoutDropdownFieldBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DismissibleSpinner sSpinner;

  /**
   * tvError and tvInfo are separate required views; bind fails if either id is absent.
   */
  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private LayoutDropdownFieldBinding(@NonNull LinearLayout rootView,
      @NonNull DismissibleSpinner sSpinner, @NonNull TextView tvError, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sSpinner = sSpinner;
    this.tvError = tvError;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutDropdownFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_dropdown_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropdownFieldBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so a layout missing both the spinner and a text view reports the spinner's
      // id.
      id = R.id.sSpinner;
      DismissibleSpinner sSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sSpinner == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all children were
      // found.
      return new LayoutDropdownFieldBinding((LinearLayout) rootView, sSpinner, tvError, tvInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
