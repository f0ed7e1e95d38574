/*
 * Collects the action button, image and info text of an inflated layout so callers reach them
 * through fields instead of repeated lookups. bind tries bAction, lCurrencyImages and tvInfo in
 * that order and builds the binding only when all three are present.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button bAction;

  @NonNull
  public final ImageView lCurrencyImages;

  @NonNull
  public final TextView tvInfo;

  private EmptyStateBinding(@NonNull View rootView, @NonNull Button bAction,
      @NonNull ImageView lCurrencyImages, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.lCurrencyImages = lCurrencyImages;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // If bAction is found but lCurrencyImages is not, id stays R.id.lCurrencyImages and the
    // exception names that view; tvInfo is never checked.
    int id;
    missingId: {
      id = R.id.bAction;
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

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

      return new EmptyStateBinding(rootView, bAction, lCurrencyImages, tvInfo);
    }
    // Reached only by a break; the resource name gives a readable message instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
