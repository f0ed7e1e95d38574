/*
 * Holds typed references to the views of the R.layout.fragment_challenge layout so callers reach
 * them without their own lookups. inflate builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and either constructs the binding or throws
 * on the first id it cannot find. The private constructor is reached only through bind, so every
 * instance has all seven view fields set and a ConstraintLayout root that getRoot returns.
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
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;
import net.solrarel.app.widgets.input.InputSimpleField;

public final class ChallengeFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bActivationCodePaste;

  @NonNull
  public final Button bConfirm;

  @NonNull
  public final Button bResendActivation;

  @NonNull
  public final InputSimpleField lActivationCode;

  @NonNull
  public final NestedScrollView lScrollView;

  @NonNull
  public final LinearLayout lTop;

  @NonNull
  public final TextView tvActivationSubtitle;

  private ChallengeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button bActivationCodePaste,
      @NonNull Button bConfirm, @NonNull Button bResendActivation,
      @NonNull InputSimpleField lActivationCode, @NonNull NestedScrollView lScrollView,
      @NonNull LinearLayout lTop, @NonNull TextView tvActivationSubtitle) {
    this.rootView = rootView;
    this.bActivationCodePaste = bActivationCodePaste;
    this.bConfirm = bConfirm;
    this.bResendActivation = bResendActivation;
    this.lActivationCode = lActivationCode;
    this.lScrollView = lScrollView;
    this.lTop = lTop;
    this.tvActivationSubtitle = tvActivationSubtitle;
  }

  @NonNull
  public static ChallengeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and a
    // non-null parent still supplies layout params; attaching is then done by hand below. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each lookup sets id first and breaks out of this block on null, so the code after the block
    // sees the id that failed. A view found under the right id but of another class fails the cast
    // with ClassCastException instead.
    missingId: {
      id = R.id.bActivationCodePaste;
      Button bActivationCodePaste = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bActivationCodePaste == null) {
        break missingId;
      }

      id = R.id.bConfirm;
      Button bConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.bResendActivation;
      Button bResendActivation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bResendActivation == null) {
        break missingId;
      }

      id = R.id.lActivationCode;
      InputSimpleField lActivationCode = (InputSimpleField) ViewBindings.findChildViewById(rootView, id);
      if (lActivationCode == null) {
        break missingId;
      }

      id = R.id.lScrollView;
      NestedScrollView lScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (lScrollView == null) {
        break missingId;
      }

      id = R.id.lTop;
      LinearLayout lTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lTop == null) {
        break missingId;
      }

      id = R.id.tvActivationSubtitle;
      TextView tvActivationSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivationSubtitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; it runs only
      // after all seven children were found.
      return new ChallengeFragmentBinding((ConstraintLayout) rootView, bActivationCodePaste,
          bConfirm, bResendActivation, lActivationCode, lScrollView, lTop, tvActivationSubtitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing bActivationCodePaste is
    // reported by a name ending in id/bActivationCodePaste.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
