/*
 * Binds a currency info layout whose root is a LinearLayout to typed fields for its button, image
 * and text views. The static bind method is the only entry point: the caller inflates the layout
 * and passes in its root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class CurrencyInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bAction;

  @NonNull
  public final LinearLayout lContainer;

  @NonNull
  public final ImageView lCurrencyImages;

  @NonNull
  public final TextView tvInfo;

  private CurrencyInfoBinding(@NonNull LinearLayout rootView, @NonNull Button bAction,
      @NonNull LinearLayout lContainer, @NonNull ImageView lCurrencyImages,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.lContainer = lContainer;
    this.lCurrencyImages = lCurrencyImages;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bAction;
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      // lContainer is the root view itself, taken by a cast instead of a lookup. It needs no id
      // check and refers to the same object that getRoot returns.
      LinearLayout lContainer = (LinearLayout) rootView;

      id = R.id.lCurrencyImages;
      ImageView lCurrencyImages = ViewBindings.findChildViewById(rootView, id);
      if (lCurrencyImages == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast twice, first for lContainer and then here. A root that is not a
      // LinearLayout therefore fails with ClassCastException at the earlier cast, after bAction
      // has been found.
      return new CurrencyInfoBinding((LinearLayout) rootView, bAction, lContainer,
          lCurrencyImages, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
