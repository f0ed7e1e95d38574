/*
 * Inflates or wraps fragment_transfer, whose root is a NestedScrollView. The binding exposes an
 * action button, a switch icon, two DropdownField widgets lAccountFrom and lAccountTo, a
 * percentage amount input, a Space and two texts. inflate creates the tree and delegates to bind.
 * bind resolves each child in field order and returns a binding only if all eight are present.
 * getRoot returns the scroll view itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;
import net.solrarel.app.widgets.dropdown.DropdownField;
import net.solrarel.app.widgets.layout.input.action.InputActionPercentage;

public final class TransferFragmentBinding {
  /**
   * Unlike the other layouts here, this root is a NestedScrollView, so getRoot returns that type
   * and bind casts rootView to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button bAction;

  @NonNull
  public final ImageView ivAccountSwitch;

  @NonNull
  public final DropdownField lAccountFrom;

  @NonNull
  public final DropdownField lAccountTo;

  @NonNull
  public final InputActionPercentage lInputAmount;

  /**
   * The Space is still a required view: bind throws if R.id.space is not found.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvTotalAmount;

  private TransferFragmentBinding(@NonNull NestedScrollView rootView, @NonNull Button bAction,
      @NonNull ImageView ivAccountSwitch, @NonNull DropdownField lAccountFrom,
      @NonNull DropdownField lAccountTo, @NonNull InputActionPercentage lInputAmount,
      @NonNull Space space, @NonNull TextView tvAmountLabel, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.ivAccountSwitch = ivAccountSwitch;
    this.lAccountFrom = lAccountFrom;
    this.lAccountTo = lAccountTo;
    this.lInputAmount = lInputAmount;
    this.space = space;
    this.tvAmountLabel = tvAmountLabel;
    this.tvTotalAmount = tvTotalAmount;
  }

  @NonNull
  public static TransferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind expects, instead of parent. parent
    // still supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight ids in field order. The first null result from ViewBindings.findChildViewById breaks out with id still
   * set to it, and that id is reported.
   */
  @NonNull
  public static TransferFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bAction;
      Button bAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.ivAccountSwitch;
      ImageView ivAccountSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccountSwitch == null) {
        break missingId;
      }

      id = R.id.lAccountFrom;
      // DropdownField and InputActionPercentage are project widgets. Each lookup casts to the
      // declared class, so a different view class under these ids throws ClassCastException rather
      // than the missing-view exception.
      DropdownField lAccountFrom = (DropdownField) ViewBindings.findChildViewById(rootView, id);
      if (lAccountFrom == null) {
        break missingId;
      }

      id = R.id.lAccountTo;
      DropdownField lAccountTo = (DropdownField) ViewBindings.findChildViewById(rootView, id);
      if (lAccountTo == null) {
        break missingId;
      }

      id = R.id.lInputAmount;
      InputActionPercentage lInputAmount = (InputActionPercentage) ViewBindings.findChildViewById(rootView, id);
      if (lInputAmount == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all eight lookups succeed. A root of another
      // type throws ClassCastException here.
      return new TransferFragmentBinding((NestedScrollView) rootView, bAction, ivAccountSwitch,
          lAccountFrom, lAccountTo, lInputAmount, space, tvAmountLabel, tvTotalAmount);
    }
    // Example: with bAction, ivAccountSwitch and lAccountFrom found but lAccountTo absent, id is
    // R.id.lAccountTo. The message names it, and the remaining four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
