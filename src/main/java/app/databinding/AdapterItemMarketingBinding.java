/*
 * Holds typed references to the views of the adapter_item_marketing layout so callers avoid
 * repeated id lookups. A caller either inflates the layout through inflate, which hands the new
 * view to bind, or passes an existing view to bind directly. bind resolves the icon, subtitle and
 * title children and reuses the root CardView itself as the container field. The resulting object
 * is immutable and exposes that same CardView through both getRoot and lMarketingContainer.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class AdapterItemMarketingBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMarketingIcon;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child, so both
   * references always point to one CardView.
   */
  @NonNull
  public final CardView lMarketingContainer;

  @NonNull
  public final TextView tvMarketingSubtitle;

  @NonNull
  public final AppCompatTextView tvMarketingTitle;

  private AdapterItemMarketingBinding(@NonNull CardView rootView,
      @NonNull ImageView ivMarketingIcon, @NonNull CardView lMarketingContainer,
      @NonNull TextView tvMarketingSubtitle, @NonNull AppCompatTextView tvMarketingTitle) {
    this.rootView = rootView;
    this.ivMarketingIcon = ivMarketingIcon;
    this.lMarketingContainer = lMarketingContainer;
    this.tvMarketingSubtitle = tvMarketingSubtitle;
    this.tvMarketingTitle = tvMarketingTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout parameters derived from parent without adding the view;
    // attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMarketingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivMarketingIcon;
      ImageView ivMarketingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketingIcon == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException before the
      // subtitle and title are searched.
      CardView lMarketingContainer = (CardView) rootView;

      id = R.id.tvMarketingSubtitle;
      TextView tvMarketingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMarketingTitle;
      AppCompatTextView tvMarketingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingTitle == null) {
        break missingId;
      }

      return new AdapterItemMarketingBinding((CardView) rootView, ivMarketingIcon,
          lMarketingContainer, tvMarketingSubtitle, tvMarketingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
