/*
 * Binds the two-factor login screen: a ConstraintLayout holding five Buttons, a Guideline, a
 * KeyboardNumeric widget, a NestedScrollView, two LinearLayouts, an InputFieldPin and two
 * TextViews. inflate builds the view tree without attaching it, optionally adds it to the parent,
 * then delegates to bind. bind resolves those thirteen children by id in a fixed order. The result
 * is either a binding whose fields are all non-null or a NullPointerException naming the first
 * missing id, so a partial binding is never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.input.InputFieldPin;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;

public final class LoginTwoFaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bPaste2Fa;

  @NonNull
  public final Button bTwoFaAuthenticate;

  @NonNull
  public final Button bTwoFaBypass;

  @NonNull
  public final Button bTwoFaReset;

  @NonNull
  public final Button bTwoFaSkip;

  /**
   * Guideline is a ConstraintLayout helper, yet here it is looked up like any other child.
   * Removing its id from the layout makes bind throw just as a missing button would.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * KeyboardNumeric and InputFieldPin are the app's own widget classes. Their lookups succeed only
   * if the layout uses exactly these classes or subclasses, because the assignment casts the
   * result.
   */
  @NonNull
  public final KeyboardNumeric lKeyboardNumeric;

  @NonNull
  public final NestedScrollView lScrollContainer;

  @NonNull
  public final LinearLayout lSkip;

  @NonNull
  public final LinearLayout lTop;

  @NonNull
  public final InputFieldPin lTwoFa;

  @NonNull
  public final TextView tvSkipTitle;

  @NonNull
  public final TextView tvTitle;

  private LoginTwoFaBinding(@NonNull ConstraintLayout rootView, @NonNull Button bPaste2Fa,
      @NonNull Button bTwoFaAuthenticate, @NonNull Button bTwoFaBypass, @NonNull Button bTwoFaReset,
      @NonNull Button bTwoFaSkip, @NonNull Guideline guideline,
      @NonNull KeyboardNumeric lKeyboardNumeric, @NonNull NestedScrollView lScrollContainer,
      @NonNull LinearLayout lSkip, @NonNull LinearLayout lTop, @NonNull InputFieldPin lTwoFa,
      @NonNull TextView tvSkipTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bPaste2Fa = bPaste2Fa;
    this.bTwoFaAuthenticate = bTwoFaAuthenticate;
    this.bTwoFaBypass = bTwoFaBypass;
    this.bTwoFaReset = bTwoFaReset;
    this.bTwoFaSkip = bTwoFaSkip;
    this.guideline = guideline;
    this.lKeyboardNumeric = lKeyboardNumeric;
    this.lScrollContainer = lScrollContainer;
    this.lSkip = lSkip;
    this.lTop = lTop;
    this.lTwoFa = lTwoFa;
    this.tvSkipTitle = tvSkipTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoginTwoFaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. When attachToParent is true it is added here instead,
    // so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_two_fa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTwoFaBinding bind(@NonNull View rootView) {
    int id;
    // The search order decides which id gets reported. With both lSkip and tvTitle absent, the
    // break happens at lSkip and tvTitle is never checked.
    missingId: {
      id = R.id.bPaste2Fa;
      Button bPaste2Fa = ViewBindings.findChildViewById(rootView, id);
      if (bPaste2Fa == null) {
        break missingId;
      }

      id = R.id.bTwoFaAuthenticate;
      Button bTwoFaAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (bTwoFaAuthenticate == null) {
        break missingId;
      }

      id = R.id.bTwoFaBypass;
      Button bTwoFaBypass = ViewBindings.findChildViewById(rootView, id);
      if (bTwoFaBypass == null) {
        break missingId;
      }

      id = R.id.bTwoFaReset;
      Button bTwoFaReset = ViewBindings.findChildViewById(rootView, id);
      if (bTwoFaReset == null) {
        break missingId;
      }

      id = R.id.bTwoFaSkip;
      Button bTwoFaSkip = ViewBindings.findChildViewById(rootView, id);
      if (bTwoFaSkip == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lKeyboardNumeric;
      KeyboardNumeric lKeyboardNumeric = ViewBindings.findChildViewById(rootView, id);
      if (lKeyboardNumeric == null) {
        break missingId;
      }

      id = R.id.lScrollContainer;
      NestedScrollView lScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (lScrollContainer == null) {
        break missingId;
      }

      id = R.id.lSkip;
      LinearLayout lSkip = ViewBindings.findChildViewById(rootView, id);
      if (lSkip == null) {
        break missingId;
      }

      id = R.id.lTop;
      LinearLayout lTop = ViewBindings.findChildViewById(rootView, id);
      if (lTop == null) {
        break missingId;
      }

      // The result is assigned to an InputFieldPin variable. A view with this id of another class
      // therefore throws ClassCastException here instead of being reported as missing.
      id = R.id.lTwoFa;
      InputFieldPin lTwoFa = ViewBindings.findChildViewById(rootView, id);
      if (lTwoFa == null) {
        break missingId;
      }

      id = R.id.tvSkipTitle;
      TextView tvSkipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LoginTwoFaBinding((ConstraintLayout) rootView, bPaste2Fa, bTwoFaAuthenticate,
          bTwoFaBypass, bTwoFaReset, bTwoFaSkip, guideline, lKeyboardNumeric, lScrollContainer,
          lSkip, lTop, lTwoFa, tvSkipTitle, tvTitle);
    }
    // getResourceName turns the integer id into its package-qualified name, so the message
    // identifies the layout child, for example the entry for bTwoFaReset when that button is gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same ConstraintLayout that bind cast from its argument; all the child fields above
   * lie beneath it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
