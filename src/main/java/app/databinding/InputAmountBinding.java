/*
 * Binds the amount-input layout: a ConstraintLayout root with a background view, an EditTextAmount
 * field, minus and plus icons and four text views. inflate builds the root unattached to the
 * parent, attaches it on request and passes it to bind. bind fetches the eight children by id in
 * declaration order, stops at the first absent one and reports its resource name in a
 * NullPointerException; only when all are present does it construct the binding, whose public
 * fields give callers typed access to those views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.input.amount.EditTextAmount;

public final class InputAmountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgInput;

  @NonNull
  public final EditTextAmount etAmount;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvTitle;

  private InputAmountBinding(@NonNull ConstraintLayout rootView, @NonNull View bgInput,
      @NonNull EditTextAmount etAmount, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull TextView tvAmount, @NonNull TextView tvInfo, @NonNull TextView tvMeta,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgInput = bgInput;
    this.etAmount = etAmount;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvAmount = tvAmount;
    this.tvInfo = tvInfo;
    this.tvMeta = tvMeta;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static InputAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the root take parent's layout params while the add
    // below stays the only attach.
    View root = inflater.inflate(R.layout.layout_input_amount, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputAmountBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.bgInput;
      // bgInput is typed as plain View, so a view of any type with this id is accepted.
      View bgInput = ViewBindings.findChildViewById(rootView, id);
      if (bgInput == null) {
        break missingId;
      }

      id = R.id.etAmount;
      // The result is cast to EditTextAmount at this assignment, so a view of another type under
      // this id throws ClassCastException rather than breaking out.
      EditTextAmount etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMeta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout, or it throws
      // ClassCastException.
      return new InputAmountBinding((ConstraintLayout) rootView, bgInput, etAmount, ivMinus, ivPlus,
          tvAmount, tvInfo, tvMeta, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
