/*
 * Binds the views of the legal acceptance screen, whose root is a FrameLayout instead of a
 * ConstraintLayout. inflate inflates the layout detached, attaches it when asked, and passes it to
 * bind. bind resolves eight children one after another and either builds the binding or raises an
 * error naming the first absent id. The binding only stores references, so changes to text,
 * visibility or refresh state go straight to the live views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;

public final class LegalAcceptanceBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Found by id lookup, not taken from the root, so it is a separate FrameLayout from rootView
   * even though both have the same type.
   */
  @NonNull
  public final FrameLayout lWebViewContainer;

  /**
   * The AndroidX SwipeRefreshLayout. A view of any other class under this id fails the cast in
   * bind with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private LegalAcceptanceBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout buttonContainer, @NonNull ImageView ivIcon, @NonNull ImageView ivLogo,
      @NonNull FrameLayout lWebViewContainer, @NonNull SwipeRefreshLayout srLayout,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.buttonContainer = buttonContainer;
    this.ivIcon = ivIcon;
    this.ivLogo = ivLogo;
    this.lWebViewContainer = lWebViewContainer;
    this.srLayout = srLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent. The
    // explicit addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_legal_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalAcceptanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The eight lookups run in order from btnConfirm to tvTitle. A missing buttonContainer, for
    // instance, stops the block before ivIcon and leaves id equal to R.id.buttonContainer for the
    // message.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lWebViewContainer;
      FrameLayout lWebViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lWebViewContainer == null) {
        break missingId;
      }

      id = R.id.srLayout;
      SwipeRefreshLayout srLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast of the root comes last, after all eight children were found. A root
      // of another type throws ClassCastException here.
      return new LegalAcceptanceBinding((FrameLayout) rootView, btnConfirm, buttonContainer, ivIcon,
          ivLogo, lWebViewContainer, srLayout, tvDescription, tvTitle);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the layout id, for example ending in id/srLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
