/*
 * Binds a feedback layout whose root is a LinearLayout to seven typed child references. Instances
 * come only from bind, which takes a hierarchy the caller has already inflated and checks each
 * child id in turn. It calls the private constructor only when all seven are present; otherwise it
 * throws NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding {
  /**
   * Holds the root passed to bind; the cast in bind means that root must be a LinearLayout, or a
   * ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bConfirm;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout lConfirmFeedback;

  @NonNull
  public final LinearLayout lContainer;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button bConfirm,
      @NonNull ImageView ivImage, @NonNull LinearLayout lConfirmFeedback,
      @NonNull LinearLayout lContainer, @NonNull TextView tvInfo, @NonNull TextView tvInfoSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bConfirm = bConfirm;
    this.ivImage = ivImage;
    this.lConfirmFeedback = lConfirmFeedback;
    this.lContainer = lContainer;
    this.tvInfo = tvInfo;
    this.tvInfoSubtitle = tvInfoSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is searched for under rootView. A view later in the order is never looked up if an
    // earlier one is missing, so the error always names the earliest absent id in this sequence.
    missingId: {
      id = R.id.bConfirm;
      Button bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lConfirmFeedback;
      LinearLayout lConfirmFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lConfirmFeedback == null) {
        break missingId;
      }

      id = R.id.lContainer;
      LinearLayout lContainer = ViewBindings.findChildViewById(rootView, id);
      if (lContainer == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoSubtitle;
      TextView tvInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets all fields carry
      // @NonNull.
      return new FeedbackBinding((LinearLayout) rootView, bConfirm, ivImage, lConfirmFeedback,
          lContainer, tvInfo, tvInfoSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
