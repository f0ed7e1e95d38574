/*
 * Binds a reusable settings row layout to typed fields for its icon, texts, a plain switch and the
 * app's SwitchMultiButton. inflate inflates the layout detached, attaches it on request, and
 * defers to bind. bind takes the root itself as lContainer, looks up seven children in order, and
 * throws an error naming the first missing one. Both switch widgets and the right-side container
 * are required and non-null, so every inflated row must contain all of them, whichever one the
 * caller shows.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;
import net.solrarel.app.widgets.button.SwitchMultiButton;

public final class SettingsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView. bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout lContainer;

  @NonNull
  public final LinearLayout lContent;

  @NonNull
  public final FrameLayout lRightContainer;

  /**
   * An app-specific widget class. bind casts the view found under R.id.swMultiSwitch to it, so a
   * view of another class under that id throws ClassCastException.
   */
  @NonNull
  public final SwitchMultiButton swMultiSwitch;

  @NonNull
  public final SwitchCompat swSwitch;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private SettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout lContainer, @NonNull LinearLayout lContent,
      @NonNull FrameLayout lRightContainer, @NonNull SwitchMultiButton swMultiSwitch,
      @NonNull SwitchCompat swSwitch, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lContainer = lContainer;
    this.lContent = lContent;
    this.lRightContainer = lRightContainer;
    this.swMultiSwitch = swMultiSwitch;
    this.swSwitch = swSwitch;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by the explicit addView below.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each break jumps past the return, carrying the last assigned id. For example, if swSwitch
    // and tvValue are both missing, the lookup stops at swSwitch, and only swSwitch is reported.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Reusing the root needs no lookup, so id keeps R.id.ivIcon. A root that is not a
      // ConstraintLayout throws ClassCastException here, after ivIcon was found but before
      // lContent is searched.
      ConstraintLayout lContainer = (ConstraintLayout) rootView;

      id = R.id.lContent;
      LinearLayout lContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lContent == null) {
        break missingId;
      }

      id = R.id.lRightContainer;
      FrameLayout lRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lRightContainer == null) {
        break missingId;
      }

      id = R.id.swMultiSwitch;
      SwitchMultiButton swMultiSwitch = (SwitchMultiButton) ViewBindings.findChildViewById(rootView, id);
      if (swMultiSwitch == null) {
        break missingId;
      }

      id = R.id.swSwitch;
      SwitchCompat swSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swSwitch == null) {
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

      id = R.id.tvValue;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new SettingsItemBinding((ConstraintLayout) rootView, ivIcon, lContainer, lContent,
          lRightContainer, swMultiSwitch, swSwitch, tvDescription, tvTitle, tvValue);
    }
    // Reached only through a break, with id set to the first view not found. getResourceName turns
    // it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
