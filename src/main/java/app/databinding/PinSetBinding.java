/*
 * Binds the fragment_pin_set layout: a FrameLayout root holding two PinContent views, a numeric
 * keyboard, a loading indicator, several images and a ConstraintLayout container. inflate builds
 * the tree and hands its root to bind. bind resolves eleven required children by id in declared
 * order and throws on the first one absent. Otherwise it constructs the binding, whose getRoot
 * exposes the FrameLayout. Fields are final, so the binding stays tied to the tree it was created
 * from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.PinContent;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;

public final class PinSetBinding {
  private final FrameLayout rootView;

  public final ImageView bgBlur;

  /**
   * A Guideline only positions other views and draws nothing, but bind still requires it to exist.
   */
  public final Guideline guideline;

  public final ImageView ivBack;

  public final ImageView ivDarkOverlay;

  public final ImageView ivLogo;

  /**
   * Declared as TextView, so the view with this id must be a TextView or bind fails with
   * ClassCastException.
   */
  public final TextView lAccountCreatedAlert;

  public final KeyboardNumeric lKeyboardNumeric;

  public final ProgressBar lLoading;

  /**
   * lPinConfirm and lPinCreate share a type, so bind cannot detect if their ids are swapped in the
   * layout; each is matched only by id.
   */
  public final PinContent lPinConfirm;

  public final PinContent lPinCreate;

  public final ConstraintLayout lPinSetContainer;

  private PinSetBinding(FrameLayout rootView, ImageView bgBlur, Guideline guideline,
      ImageView ivBack, ImageView ivDarkOverlay, ImageView ivLogo, TextView lAccountCreatedAlert,
      KeyboardNumeric lKeyboardNumeric, ProgressBar lLoading, PinContent lPinConfirm,
      PinContent lPinCreate, ConstraintLayout lPinSetContainer) {
    this.rootView = rootView;
    this.bgBlur = bgBlur;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivDarkOverlay = ivDarkOverlay;
    this.ivLogo = ivLogo;
    this.lAccountCreatedAlert = lAccountCreatedAlert;
    this.lKeyboardNumeric = lKeyboardNumeric;
    this.lLoading = lLoading;
    this.lPinConfirm = lPinConfirm;
    this.lPinCreate = lPinCreate;
    this.lPinSetContainer = lPinSetContainer;
  }


  /**
   * Lookup results are type-checked only at assignment. A view with the right id but the wrong
   * class throws ClassCastException instead of reaching the missing-view message.
   */
  public static PinSetBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgBlur;
      ImageView bgBlur = ViewBindings.findChildViewById(rootView, id);
      if (bgBlur == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDarkOverlay;
      ImageView ivDarkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkOverlay == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lAccountCreatedAlert;
      TextView lAccountCreatedAlert = ViewBindings.findChildViewById(rootView, id);
      if (lAccountCreatedAlert == null) {
        break missingId;
      }

      id = R.id.lKeyboardNumeric;
      KeyboardNumeric lKeyboardNumeric = ViewBindings.findChildViewById(rootView, id);
      if (lKeyboardNumeric == null) {
        break missingId;
      }

      id = R.id.lLoading;
      ProgressBar lLoading = ViewBindings.findChildViewById(rootView, id);
      if (lLoading == null) {
        break missingId;
      }

      id = R.id.lPinConfirm;
      PinContent lPinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lPinConfirm == null) {
        break missingId;
      }

      id = R.id.lPinCreate;
      PinContent lPinCreate = ViewBindings.findChildViewById(rootView, id);
      if (lPinCreate == null) {
        break missingId;
      }

      id = R.id.lPinSetContainer;
      ConstraintLayout lPinSetContainer = ViewBindings.findChildViewById(rootView, id);
      if (lPinSetContainer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child is found.
      return new PinSetBinding((FrameLayout) rootView, bgBlur, guideline, ivBack, ivDarkOverlay,
          ivLogo, lAccountCreatedAlert, lKeyboardNumeric, lLoading, lPinConfirm, lPinCreate,
          lPinSetContainer);
    }
    // For example, a layout without the keyboard yields "Missing required view with ID:
    // <package>:id/lKeyboardNumeric".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws.
   */
  public static PinSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind requires, rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_pin_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the FrameLayout given to bind.
   */
  public FrameLayout getRoot() {
    return rootView;
  }
}
