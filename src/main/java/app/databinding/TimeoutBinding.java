/*
 * Binds a timeout layout, rooted in a ConstraintLayout, to its action button, icon, title and
 * subtitle. There is no inflate method, so the caller inflates the layout and passes the root to
 * bind. bind either returns a binding holding all four views or throws.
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

public final class TimeoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTimeoutCta;

  @NonNull
  public final ImageView ivTimeoutIcon;

  @NonNull
  public final TextView tvTimeoutSubtitle;

  @NonNull
  public final TextView tvTimeoutTitle;

  private TimeoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTimeoutCta,
      @NonNull ImageView ivTimeoutIcon, @NonNull TextView tvTimeoutSubtitle,
      @NonNull TextView tvTimeoutTitle) {
    this.rootView = rootView;
    this.btnTimeoutCta = btnTimeoutCta;
    this.ivTimeoutIcon = ivTimeoutIcon;
    this.tvTimeoutSubtitle = tvTimeoutSubtitle;
    this.tvTimeoutTitle = tvTimeoutTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order button, icon, subtitle, title. If a layout lacks both
      // tvTimeoutSubtitle and tvTimeoutTitle, the break happens at the subtitle check, and the
      // message names only tvTimeoutSubtitle.
      id = R.id.btnTimeoutCta;
      Button btnTimeoutCta = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeoutCta == null) {
        break missingId;
      }

      id = R.id.ivTimeoutIcon;
      ImageView ivTimeoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeoutIcon == null) {
        break missingId;
      }

      id = R.id.tvTimeoutSubtitle;
      TextView tvTimeoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeoutSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTimeoutTitle;
      TextView tvTimeoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeoutTitle == null) {
        break missingId;
      }

      return new TimeoutBinding((ConstraintLayout) rootView, btnTimeoutCta, ivTimeoutIcon,
          tvTimeoutSubtitle, tvTimeoutTitle);
    }
    // getResourceName resolves the id from the last assignment before the break, so each id must
    // be set before its lookup for the message to name the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
