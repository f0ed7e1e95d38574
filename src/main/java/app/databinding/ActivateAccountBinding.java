/*
 * Holds typed references to the get-verified button and the title and subtitle text views under
 * one root view. bind finds each child by id, in field order, and builds the holder only once all
 * three are present; otherwise it throws a NullPointerException naming the id that was not found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class ActivateAccountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnGetVerified;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way an instance is made, and only after every view was found.
   */
  private ActivateAccountBinding(@NonNull View rootView, @NonNull Button btnGetVerified, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetVerified = btnGetVerified;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateAccountBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id at the lookup that failed, and the message below
    // reports that id.
    missingId: {
      id = R.id.btnGetVerified;
      Button btnGetVerified = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVerified == null) {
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

      return new ActivateAccountBinding(rootView, btnGetVerified, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
