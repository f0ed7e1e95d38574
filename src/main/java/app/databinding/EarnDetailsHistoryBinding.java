/*
 * Binds a history row layout for the earn details list, exposing its type icon and its amount,
 * date, title and value texts. inflate creates the row and hands it to bind, which resolves the
 * five children in order and either returns the holder or throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class EarnDetailsHistoryBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivType;

  /**
   * Typed as AppCompatTextView, so the view found under this id must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private EarnDetailsHistoryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView ivType, @NonNull final AppCompatTextView tvAmount,
      @NonNull final TextView tvDate, @NonNull final TextView tvTitle,
      @NonNull final TextView tvValue) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarnDetailsHistoryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only supplies layout params here; the row is added to it by the explicit addView
    // below when requested, and that call needs a non-null parent.
    final View root = inflater.inflate(R.layout.adapter_item_earn_details_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarnDetailsHistoryBinding bind(@NonNull final View rootView) {
    int id;
    // A labeled block gives every lookup one shared error path: each null result jumps to the code
    // after the block instead of throwing on the spot.
    missingId: {
      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new EarnDetailsHistoryBinding((ConstraintLayout) rootView, ivType, tvAmount, tvDate,
          tvTitle, tvValue);
    }
    // Example: if tvDate is missing, id holds R.id.tvDate and the message names that id even
    // though ivType and tvAmount were already found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
