/*
 * Gives typed access to the views of the price-alert screen layout. inflate builds the tree
 * without attaching it, adds it to the parent if asked, and then delegates to bind. bind looks up
 * six children by id in a fixed order and either builds the binding or throws, naming the first
 * view it did not find. No field aliases the root here, so rootView can only be reached through
 * getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;

public final class AddPriceAlertBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAddAlert;

  /**
   * Typed as the app's KeyboardNumeric widget. bind casts the view it finds to this class, so a
   * view of another class under this id fails with ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final KeyboardNumeric lKeyboardNumeric;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubtitle;

  private AddPriceAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Button bAddAlert,
      @NonNull KeyboardNumeric lKeyboardNumeric, @NonNull TextView tvCounter,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvPrice, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.bAddAlert = bAddAlert;
    this.lKeyboardNumeric = lKeyboardNumeric;
    this.tvCounter = tvCounter;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvPrice = tvPrice;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public static AddPriceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent
    // but leaves attaching it to the code below. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_add_price_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPriceAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed check breaks out with id still set to the view just searched. For example, if
    // tvCounter is missing, tvCurrentPrice, tvPrice and tvSubtitle are never looked up.
    missingId: {
      id = R.id.bAddAlert;
      Button bAddAlert = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bAddAlert == null) {
        break missingId;
      }

      id = R.id.lKeyboardNumeric;
      KeyboardNumeric lKeyboardNumeric = (KeyboardNumeric) ViewBindings.findChildViewById(rootView, id);
      if (lKeyboardNumeric == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root is cast only after all six children were found. A root of another type still
      // passes every lookup and then throws ClassCastException here.
      return new AddPriceAlertBinding((ConstraintLayout) rootView, bAddAlert, lKeyboardNumeric,
          tvCounter, tvCurrentPrice, tvPrice, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root view that was handed to bind, not a copy or a child.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
