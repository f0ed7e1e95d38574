/*
 * Binds the views of a PIN change screen rooted in a NestedScrollView: two buttons, three
 * InputFieldPin fields and a spacer view. inflate creates the layout detached, attaches it to
 * parent only on request, and passes it to bind. bind resolves the six children by id in
 * declaration order and constructs the binding only if all six exist. Otherwise it throws a
 * NullPointerException naming the first absent id, and later ids go unchecked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import net.solrarel.app.R;
import net.solrarel.app.widgets.input.InputFieldPin;
import androidx.viewbinding.ViewBindings;


public final class ChangePinBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button bForgotPin;

  @NonNull
  public final Button bSubmit;

  @NonNull
  public final InputFieldPin lCurrentPin;

  @NonNull
  public final InputFieldPin lNewPin;

  @NonNull
  public final InputFieldPin lRepeatPin;

  /**
   * This field is typed as plain View, so bind applies no cast to it and any view class with this
   * id satisfies the lookup.
   */
  @NonNull
  public final View space2;

  private ChangePinBinding(@NonNull NestedScrollView rootView, @NonNull Button bForgotPin,
      @NonNull Button bSubmit, @NonNull InputFieldPin lCurrentPin, @NonNull InputFieldPin lNewPin,
      @NonNull InputFieldPin lRepeatPin, @NonNull View space2) {
    this.rootView = rootView;
    this.bForgotPin = bForgotPin;
    this.bSubmit = bSubmit;
    this.lCurrentPin = lCurrentPin;
    this.lNewPin = lNewPin;
    this.lRepeatPin = lRepeatPin;
    this.space2 = space2;
  }

  @NonNull
  public static ChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root; attaching happens
    // below, so the same root is bound either way.
    View root = inflater.inflate(R.layout.fragment_settings_change_pin, parent, false);
    // A null parent would throw here, so parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePinBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing view is reported by name.
    int id;
    // Lookups run in order. For example, if lNewPin is missing, bForgotPin, bSubmit and
    // lCurrentPin were found, lRepeatPin and space2 are never searched, and the error names
    // lNewPin.
    missingId: {
      id = R.id.bForgotPin;
      Button bForgotPin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bForgotPin == null) {
        break missingId;
      }

      id = R.id.bSubmit;
      Button bSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.lCurrentPin;
      InputFieldPin lCurrentPin = (InputFieldPin) ViewBindings.findChildViewById(rootView, id);
      if (lCurrentPin == null) {
        break missingId;
      }

      id = R.id.lNewPin;
      InputFieldPin lNewPin = (InputFieldPin) ViewBindings.findChildViewById(rootView, id);
      if (lNewPin == null) {
        break missingId;
      }

      id = R.id.lRepeatPin;
      InputFieldPin lRepeatPin = (InputFieldPin) ViewBindings.findChildViewById(rootView, id);
      if (lRepeatPin == null) {
        break missingId;
      }

      id = R.id.space2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      // The root cast needs rootView to be a NestedScrollView; any other class throws
      // ClassCastException here, after all six lookups have passed.
      return new ChangePinBinding((NestedScrollView) rootView, bForgotPin, bSubmit, lCurrentPin,
          lNewPin, lRepeatPin, space2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
