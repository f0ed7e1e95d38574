/*
 * Binds a layout holding a left and a right input action value button inside a ConstraintLayout
 * container. inflate creates the tree and hands it to bind, which finds both buttons by id and
 * exposes the root both as the container field and as the held root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.input.action.InputActionValueButton;

public final class InputActionValueButtonsBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputActionValueButton bLeft;

  @NonNull
  public final InputActionValueButton bRight;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout lContainer;

  private InputActionValueButtonsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final InputActionValueButton bLeft,
      @NonNull final InputActionValueButton bRight,
      @NonNull final ConstraintLayout lContainer) {
    this.rootView = rootView;
    this.bLeft = bLeft;
    this.bRight = bRight;
    this.lContainer = lContainer;
  }

  @NonNull
  public static InputActionValueButtonsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // False is passed so the inflater returns this layout's root, not parent, as the view handed
    // to bind.
    final View root = inflater.inflate(R.layout.layout_input_action_value_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputActionValueButtonsBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.bLeft;
      InputActionValueButton bLeft = ViewBindings.findChildViewById(rootView, id);
      if (bLeft == null) {
        break missingId;
      }

      id = R.id.bRight;
      InputActionValueButton bRight = ViewBindings.findChildViewById(rootView, id);
      if (bRight == null) {
        break missingId;
      }

      // The root view itself is the container.
      ConstraintLayout lContainer = (ConstraintLayout) rootView;

      // Only bLeft and bRight can trigger the missing-id path; the container comes from the root
      // cast, which fails with ClassCastException instead if the root is another type.
      return new InputActionValueButtonsBinding((ConstraintLayout) rootView, bLeft, bRight,
          lContainer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
