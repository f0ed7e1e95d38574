/*
 * Gives typed access to the children of fragment_trade_win, which has a ConstraintLayout root: a
 * join button, a terms checkbox, two images and five text views. inflate builds the tree and
 * passes its root to bind. bind searches the nine children in declaration order and builds the
 * instance only when all are present. Otherwise it throws with the name of the first missing id.
 * The fields never change after construction, and getRoot returns the root they were found under.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class TradeWinBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTradeWinClose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvQuestions;

  @NonNull
  public final TextView tvSeeMoreDetails;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, after each lookup succeeded, so every field is non-null.
   */
  private TradeWinBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnJoin,
      @NonNull CheckBox cbTerms, @NonNull ImageView ivIcon, @NonNull ImageView ivTradeWinClose,
      @NonNull TextView tvDescription, @NonNull TextView tvQuestions,
      @NonNull TextView tvSeeMoreDetails, @NonNull TextView tvTerms, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.cbTerms = cbTerms;
    this.ivIcon = ivIcon;
    this.ivTradeWinClose = ivTradeWinClose;
    this.tvDescription = tvDescription;
    this.tvQuestions = tvQuestions;
    this.tvSeeMoreDetails = tvSeeMoreDetails;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A non-null parent lets the inflater give the root suitable layout parameters. attachToParent
   * true adds the root with addView afterwards, so it needs a non-null parent.
   */
  @NonNull
  public static TradeWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trade_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so at a break id names exactly the view that failed.
   */
  @NonNull
  public static TradeWinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Example: if ivTradeWinClose is missing, the first three lookups succeed and id holds
      // R.id.ivTradeWinClose at the break. The five text views are never searched.
      id = R.id.ivTradeWinClose;
      ImageView ivTradeWinClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeWinClose == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvQuestions;
      TextView tvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestions == null) {
        break missingId;
      }

      id = R.id.tvSeeMoreDetails;
      TextView tvSeeMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreDetails == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children are found. Another root
      // type throws ClassCastException here.
      return new TradeWinBinding((ConstraintLayout) rootView, btnJoin, cbTerms, ivIcon,
          ivTradeWinClose, tvDescription, tvQuestions, tvSeeMoreDetails, tvTerms, tvTitle);
    }
    // getResourceName turns the id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
