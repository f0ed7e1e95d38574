/*
 * Holds typed references to the button, image view and two text views of the
 * R.layout.fragment_reset_pin layout. inflate creates the tree and hands its root to bind. bind
 * looks up the four ids in order and throws, naming the first missing one; otherwise it builds an
 * instance whose ConstraintLayout root is returned by getRoot.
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

public final class ResetPinFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bLogout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ResetPinFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button bLogout,
      @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bLogout = bLogout;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ResetPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned even when attaching, because the layout is added to parent by
    // hand instead of by inflate. attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reset_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPinFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.bLogout;
      Button bLogout = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bLogout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast makes bind throw ClassCastException when the given view is not a
      // ConstraintLayout, after all four children were already found.
      return new ResetPinFragmentBinding((ConstraintLayout) rootView, bLogout, ivIcon, tvSubtitle,
          tvTitle);
    }
    // id is left at the failed step, for example R.id.bLogout when bLogout is absent, so the
    // message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
