/*
 * Inflates or binds the help dialog layout, a ConstraintLayout with a close image, a
 * request-assistance button, and title and subtitle texts. inflate creates the views from
 * dialog_help and passes the root to bind. bind resolves the four children by id and stores them
 * in final fields, or throws naming the first one it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class HelpDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as an ImageView despite its b prefix, so only View and ImageView methods are available on
   * it.
   */
  @NonNull
  public final ImageView bClose;

  @NonNull
  public final Button bRequestAssistance;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private HelpDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bClose,
      @NonNull Button bRequestAssistance, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.bRequestAssistance = bRequestAssistance;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is false here, parent only supplies layout params. The root is added
    // to parent afterwards only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpDialogBinding bind(@NonNull View rootView) {
    // If bClose and tvTitle are both absent, the block exits at bClose, the first lookup, so the
    // message names only bClose.
    int id;
    missingId: {
      id = R.id.bClose;
      ImageView bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.bRequestAssistance;
      Button bRequestAssistance = ViewBindings.findChildViewById(rootView, id);
      if (bRequestAssistance == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all four children are found.
      return new HelpDialogBinding((ConstraintLayout) rootView, bClose, bRequestAssistance,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
