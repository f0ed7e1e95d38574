/*
 * Collects the views of fragment_withdraw_crypto under a NestedScrollView root so callers can
 * reach them as typed fields. inflate produces the tree without attaching it, adds it to parent on
 * request, and always ends in bind. bind looks up fifteen child ids in a set order and creates a
 * new instance through the private constructor once all are found. The first id that cannot be
 * found ends the search and is reported by resource name in a NullPointerException. getRoot hands
 * back the scroll view that bind received.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.dropdown.DropdownField;
import net.solrarel.app.widgets.input.InputField;
import net.solrarel.app.widgets.layout.input.action.InputActionPercentage;

public final class WithdrawCryptoBinding {
  /**
   * A NestedScrollView accepts only one direct child, so the other views sit deeper in the tree.
   * bind still finds them because each lookup searches every level below the root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button bAction;

  /**
   * lAddressLabel and lQrcodeAddress share the InputField type and differ only by id, so the
   * layout's ids alone decide which field gets which view.
   */
  @NonNull
  public final InputField lAddressLabel;

  @NonNull
  public final LinearLayout lContainer;

  /**
   * Declared as the app's InputActionPercentage widget, like the DropdownField below. A different
   * class at either id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final InputActionPercentage lInputAmount;

  @NonNull
  public final InputField lQrcodeAddress;

  @NonNull
  public final DropdownField lSelectNetwork;

  @NonNull
  public final LinearLayout lTagsContainer;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeLabel;

  @NonNull
  public final TextView tvNetworkWarning;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Typed as plain View, so any kind of view with this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View vQrcodeWidth;

  private WithdrawCryptoBinding(@NonNull NestedScrollView rootView, @NonNull Button bAction,
      @NonNull InputField lAddressLabel, @NonNull LinearLayout lContainer,
      @NonNull InputActionPercentage lInputAmount, @NonNull InputField lQrcodeAddress,
      @NonNull DropdownField lSelectNetwork, @NonNull LinearLayout lTagsContainer,
      @NonNull TextView tvAmountLabel, @NonNull TextView tvDisclaimer, @NonNull TextView tvError,
      @NonNull TextView tvFee, @NonNull TextView tvFeeLabel, @NonNull TextView tvNetworkWarning,
      @NonNull TextView tvTotalAmount, @NonNull View vQrcodeWidth) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.lAddressLabel = lAddressLabel;
    this.lContainer = lContainer;
    this.lInputAmount = lInputAmount;
    this.lQrcodeAddress = lQrcodeAddress;
    this.lSelectNetwork = lSelectNetwork;
    this.lTagsContainer = lTagsContainer;
    this.tvAmountLabel = tvAmountLabel;
    this.tvDisclaimer = tvDisclaimer;
    this.tvError = tvError;
    this.tvFee = tvFee;
    this.tvFeeLabel = tvFeeLabel;
    this.tvNetworkWarning = tvNetworkWarning;
    this.tvTotalAmount = tvTotalAmount;
    this.vQrcodeWidth = vQrcodeWidth;
  }

  @NonNull
  public static WithdrawCryptoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root, while parent only supplies
    // layout params. attachToParent true needs a non-null parent, and because addView precedes
    // bind, a missing view leaves the root attached.
    View root = inflater.inflate(R.layout.fragment_withdraw_crypto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawCryptoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If tvFee and vQrcodeWidth were both missing, only tvFee would
      // be named, because the break skips everything after it.
      id = R.id.bAction;
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.lAddressLabel;
      InputField lAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (lAddressLabel == null) {
        break missingId;
      }

      id = R.id.lContainer;
      LinearLayout lContainer = ViewBindings.findChildViewById(rootView, id);
      if (lContainer == null) {
        break missingId;
      }

      id = R.id.lInputAmount;
      InputActionPercentage lInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (lInputAmount == null) {
        break missingId;
      }

      id = R.id.lQrcodeAddress;
      InputField lQrcodeAddress = ViewBindings.findChildViewById(rootView, id);
      if (lQrcodeAddress == null) {
        break missingId;
      }

      id = R.id.lSelectNetwork;
      DropdownField lSelectNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lSelectNetwork == null) {
        break missingId;
      }

      id = R.id.lTagsContainer;
      LinearLayout lTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lTagsContainer == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvFeeLabel;
      TextView tvFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvNetworkWarning;
      TextView tvNetworkWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkWarning == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.vQrcodeWidth;
      View vQrcodeWidth = ViewBindings.findChildViewById(rootView, id);
      if (vQrcodeWidth == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The NestedScrollView cast of rootView
      // happens now, so a root of another type throws ClassCastException after the child checks
      // have passed.
      return new WithdrawCryptoBinding((NestedScrollView) rootView, bAction, lAddressLabel,
          lContainer, lInputAmount, lQrcodeAddress, lSelectNetwork, lTagsContainer, tvAmountLabel,
          tvDisclaimer, tvError, tvFee, tvFeeLabel, tvNetworkWarning, tvTotalAmount, vQrcodeWidth);
    }
    // For a missing tvError, the message reads "Missing required view with ID:
    // <package>:id/tvError".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same scroll view that bind was given, the top of the tree the fields point into.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
