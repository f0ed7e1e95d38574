/*
 * Wraps an inflated card layout whose root is a ConstraintLayout and gives typed access to its
 * icon and two text views. bind is the only way to build an instance. It looks each child up under
 * the root and stops with a NullPointerException naming the first absent ID; otherwise it passes
 * every reference to the private constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;

public final class CardItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout lCard;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final TextView tvName;

  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout lCard, @NonNull TextView tvMask, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lCard = lCard;
    this.tvMask = tvMask;
    this.tvName = tvName;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this block leaves it holding the ID that
    // was not found, and the code after the block builds the error message from it.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // lCard is not looked up by ID but is the root itself, so lCard and getRoot() return the
      // same object.
      ConstraintLayout lCard = (ConstraintLayout) rootView;

      id = R.id.tvMask;
      TextView tvMask = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CardItemBinding((ConstraintLayout) rootView, ivIcon, lCard, tvMask, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
