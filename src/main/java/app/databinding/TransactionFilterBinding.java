/*
 * Builds typed references for the layout_transaction_filter layout, a LinearLayout root holding
 * eight TextView buttons. inflate builds the tree from the layout resource and passes its root to
 * bind. bind looks the eight ids up in field order and builds the holder only when all are
 * present. The first absent id ends binding with a NullPointerException that gives its resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class TransactionFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All eight buttons are TextView and the constructor takes them in this field order; because
   * they share one type, a swapped argument would compile unnoticed.
   */
  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnDeposit;

  @NonNull
  public final TextView btnEarn;

  @NonNull
  public final TextView btnReward;

  @NonNull
  public final TextView btnSell;

  @NonNull
  public final TextView btnTransfer;

  @NonNull
  public final TextView btnWithdraw;

  /**
   * Private, so instances come only from bind after each button has passed its null check.
   */
  private TransactionFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAll,
      @NonNull TextView btnBuy, @NonNull TextView btnDeposit, @NonNull TextView btnEarn,
      @NonNull TextView btnReward, @NonNull TextView btnSell, @NonNull TextView btnTransfer,
      @NonNull TextView btnWithdraw) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnBuy = btnBuy;
    this.btnDeposit = btnDeposit;
    this.btnEarn = btnEarn;
    this.btnReward = btnReward;
    this.btnSell = btnSell;
    this.btnTransfer = btnTransfer;
    this.btnWithdraw = btnWithdraw;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.layout_transaction_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Buttons are searched in the same order as the fields and constructor parameters, one id at
      // a time.
      id = R.id.btnAll;
      TextView btnAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      TextView btnBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnDeposit;
      TextView btnDeposit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btnEarn;
      TextView btnEarn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEarn == null) {
        break missingId;
      }

      id = R.id.btnReward;
      TextView btnReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.btnSell;
      TextView btnSell = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      TextView btnTransfer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      TextView btnWithdraw = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view exception.
      return new TransactionFilterBinding((LinearLayout) rootView, btnAll, btnBuy, btnDeposit,
          btnEarn, btnReward, btnSell, btnTransfer, btnWithdraw);
    }
    // For example, if btnAll through btnSell are found but btnTransfer is not, id is still
    // R.id.btnTransfer here and btnWithdraw was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
