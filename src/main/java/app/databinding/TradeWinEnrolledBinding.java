/*
 * Binds an enrolled-state list item, exposing a call-to-action button, a card view and text views
 * for end, FAQ and two generic label and value pairs. inflate creates the item and hands it to
 * bind, which resolves eight child ids in a fixed order and returns the holder only when all are
 * present; the first missing id aborts with an exception naming it. getRoot returns the
 * LinearLayout root for the caller to display.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class TradeWinEnrolledBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvFaq;

  /**
   * Filled from its own id like the other generic label and value views; bind looks up both labels
   * before either value.
   */
  @NonNull
  public final TextView tvGenericLabel1;

  @NonNull
  public final TextView tvGenericLabel2;

  @NonNull
  public final TextView tvGenericValue1;

  @NonNull
  public final TextView tvGenericValue2;

  private TradeWinEnrolledBinding(@NonNull final LinearLayout rootView, @NonNull final Button btnCta,
      @NonNull final CardView cardView, @NonNull final TextView tvEnd, @NonNull final TextView tvFaq,
      @NonNull final TextView tvGenericLabel1, @NonNull final TextView tvGenericLabel2,
      @NonNull final TextView tvGenericValue1, @NonNull final TextView tvGenericValue2) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.cardView = cardView;
    this.tvEnd = tvEnd;
    this.tvFaq = tvFaq;
    this.tvGenericLabel1 = tvGenericLabel1;
    this.tvGenericLabel2 = tvGenericLabel2;
    this.tvGenericValue1 = tvGenericValue1;
    this.tvGenericValue2 = tvGenericValue2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeWinEnrolledBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated against parent without attaching so the root gets parent's layout params and
    // inflate returns the root for bind, not parent.
    final View root = inflater.inflate(R.layout.adapter_item_trade_win_enrolled, parent, false);
    // Attachment is a direct addView, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeWinEnrolledBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves the failing id for the
    // message below.
    missingId: {
      id = R.id.btnCta;
      Button btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tvGenericLabel1;
      TextView tvGenericLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericLabel1 == null) {
        break missingId;
      }

      id = R.id.tvGenericLabel2;
      TextView tvGenericLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericLabel2 == null) {
        break missingId;
      }

      // Example: if tvGenericValue1 is missing, both labels were already found, id equals
      // R.id.tvGenericValue1, and tvGenericValue2 is never looked up.
      id = R.id.tvGenericValue1;
      TextView tvGenericValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericValue1 == null) {
        break missingId;
      }

      id = R.id.tvGenericValue2;
      TextView tvGenericValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericValue2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException even after
      // all eight lookups succeeded.
      return new TradeWinEnrolledBinding((LinearLayout) rootView, btnCta, cardView, tvEnd, tvFaq,
          tvGenericLabel1, tvGenericLabel2, tvGenericValue1, tvGenericValue2);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
