/*
 * Binds dialog_picker: a LinearLayout root holding a RecyclerView rvData and a title TextView.
 * Both inflate overloads end in bind, which requires both children and throws naming the first one
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class PickerDialogBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvData;

  public final TextView tvTitle;

  private PickerDialogBinding(LinearLayout rootView, RecyclerView rvData, TextView tvTitle) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For a view with no parent yet; passing null with false means the inflated root gets no layout
   * parameters from a parent and addView is never reached.
   */
  public static PickerDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PickerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached; attaching by hand afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PickerDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.rvData;
      RecyclerView rvData = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when rvData and tvTitle were both found; the root must be a LinearLayout.
      return new PickerDialogBinding((LinearLayout) rootView, rvData, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
