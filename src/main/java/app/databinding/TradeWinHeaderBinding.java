/*
 * Binds the trade-win header list item: a ConstraintLayout root with two icons and a title.
 * inflate creates the root unattached, attaches it on request and hands it to bind, which resolves
 * the three children by id in order and builds the binding only when all exist; the first missing
 * id is reported by resource name in a NullPointerException.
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

public final class TradeWinHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDisclaimer;

  @NonNull
  public final ImageView ivDismissPrompt;

  @NonNull
  public final TextView tvTitle;

  private TradeWinHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDisclaimer, @NonNull ImageView ivDismissPrompt,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDisclaimer = ivDisclaimer;
    this.ivDismissPrompt = ivDismissPrompt;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeWinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout params only, leaving the add below as the one attach.
    View root = inflater.inflate(R.layout.adapter_item_trade_win_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeWinHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // If ivDisclaimer is found but ivDismissPrompt is not, id still holds ivDismissPrompt's id
    // when the block exits, so the message names it.
    missingId: {
      id = R.id.ivDisclaimer;
      ImageView ivDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (ivDisclaimer == null) {
        break missingId;
      }

      id = R.id.ivDismissPrompt;
      ImageView ivDismissPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissPrompt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException if the layout root is not a ConstraintLayout.
      return new TradeWinHeaderBinding((ConstraintLayout) rootView, ivDisclaimer, ivDismissPrompt,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
