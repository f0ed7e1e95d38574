/*
 * Inflates or wraps layout_input_simple_field, a ConstraintLayout root holding an EditText, a
 * Material TextInputLayout, an icon, a FrameLayout and an error text. inflate creates the tree and
 * passes its root to bind. bind resolves the five children and returns a binding only when all of
 * them exist. Callers reach the views through the public final fields, while the root stays in the
 * private rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;

public final class InputSimpleFieldBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInputField;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout lFrame;

  @NonNull
  public final TextInputLayout lInputLayout;

  @NonNull
  public final TextView tvError;

  private InputSimpleFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInputField, @NonNull ImageView ivIcon, @NonNull FrameLayout lFrame,
      @NonNull TextInputLayout lInputLayout, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.etInputField = etInputField;
    this.ivIcon = ivIcon;
    this.lFrame = lFrame;
    this.lInputLayout = lInputLayout;
    this.tvError = tvError;
  }

  @NonNull
  public static InputSimpleFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params because attach is false. The result is therefore the
    // layout root, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.layout_input_simple_field, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds in the order etInputField, ivIcon, lFrame, lInputLayout, tvError. The first null result
   * from ViewBindings.findChildViewById stops binding and its id is reported. The root must be a ConstraintLayout or the
   * cast throws.
   */
  @NonNull
  public static InputSimpleFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etInputField;
      // Every lookup is cast to the field's declared type, so a view of another class under this
      // id throws ClassCastException here instead of reaching the null check.
      EditText etInputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInputField == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lFrame;
      FrameLayout lFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lFrame == null) {
        break missingId;
      }

      id = R.id.lInputLayout;
      TextInputLayout lInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lInputLayout == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // This line is reached only if all five lookups returned views. The root cast comes last,
      // after every child was found.
      return new InputSimpleFieldBinding((ConstraintLayout) rootView, etInputField, ivIcon, lFrame,
          lInputLayout, tvError);
    }
    // Example: a layout without tvError passes the first four checks and breaks with id set to
    // R.id.tvError. The thrown message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
