/*
 * Holds typed references to the views of the dialog_time_filter layout. inflate builds the layout
 * and hands its root to bind, which looks up the cancel button, the container and the title by id
 * and fails on the first one that is absent. The root must be a LinearLayout, since bind casts it
 * to one, and getRoot returns that same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class DialogTimeFilterBinding {
  private final LinearLayout rootView;

  public final Button bCancel;

  public final LinearLayout lContainer;

  public final TextView tvTitle;

  private DialogTimeFilterBinding(LinearLayout rootView, Button bCancel, LinearLayout lContainer,
      TextView tvTitle) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.lContainer = lContainer;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogTimeFilterBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error below, while id still
    // holds the identifier that was not found.
    missingId: {
      id = R.id.bCancel;
      Button bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.lContainer;
      LinearLayout lContainer = ViewBindings.findChildViewById(rootView, id);
      if (lContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTimeFilterBinding((LinearLayout) rootView, bCancel, lContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogTimeFilterBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and its layout parameters come from no
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogTimeFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
