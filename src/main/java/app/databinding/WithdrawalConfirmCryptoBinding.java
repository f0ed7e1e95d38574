/*
 * Binds the fragment_withdrawal_confirm_crypto layout, a ConstraintLayout root with a close
 * button, an icon, a top LinearLayout and three text views. inflate builds the tree and passes its
 * root to bind. bind looks up the six required children in order and throws on the first one
 * absent; otherwise it stores them in the binding's final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class WithdrawalConfirmCryptoBinding {
  private final ConstraintLayout rootView;

  public final Button bClose;

  /**
   * R.id.ivIcon is an app-wide constant also used by other layouts; the lookup is scoped to this
   * binding's root, so it finds only this layout's view.
   */
  public final ImageView ivIcon;

  public final LinearLayout lTop;

  public final TextView tvHeader;

  public final TextView tvMessage;

  public final TextView tvWithdrawalAmount;

  private WithdrawalConfirmCryptoBinding(ConstraintLayout rootView, Button bClose, ImageView ivIcon,
      LinearLayout lTop, TextView tvHeader, TextView tvMessage, TextView tvWithdrawalAmount) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.ivIcon = ivIcon;
    this.lTop = lTop;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvWithdrawalAmount = tvWithdrawalAmount;
  }


  /**
   * Lookups are type-checked only at assignment, so a view with a matching id but an incompatible
   * class throws ClassCastException rather than the missing-view exception.
   */
  public static WithdrawalConfirmCryptoBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bClose;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lTop;
      LinearLayout lTop = ViewBindings.findChildViewById(rootView, id);
      if (lTop == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvWithdrawalAmount;
      TextView tvWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalAmount == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all six children are found.
      return new WithdrawalConfirmCryptoBinding((ConstraintLayout) rootView, bClose, ivIcon, lTop,
          tvHeader, tvMessage, tvWithdrawalAmount);
    }
    // For example, a layout without the amount text yields "Missing required view with ID:
    // <package>:id/tvWithdrawalAmount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static WithdrawalConfirmCryptoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, not parent; attaching is done by
    // addView below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdrawal_confirm_crypto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
