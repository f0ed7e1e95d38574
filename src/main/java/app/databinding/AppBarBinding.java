/*
 * Holds typed references to the views of an app bar layout whose root is an AppBarLayout, so
 * callers reach each child through a final field instead of repeated id lookups. The static bind
 * method is the only way to build one. It takes a root view that is already inflated, looks up
 * fifteen child views by id in a fixed order, and passes them with the root to the private
 * constructor. There is no inflate method, so the caller must inflate the layout before calling
 * bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.solrarel.app.R;

public final class AppBarBinding {
  /**
   * The root given to bind, stored as an AppBarLayout and exposed only through getRoot.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper with no visible content, but it is bound like any
   * other child, so the layout must still declare this id or bind throws.
   */
  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ImageView ivMenuSecondItem;

  @NonNull
  public final ImageView ivMenuSecondItemArrow;

  @NonNull
  public final ImageView ivMenuThirdItem;

  @NonNull
  public final ImageView ivMenuThirdItemArrow;

  @NonNull
  public final ImageView ivSecondMenuItem;

  @NonNull
  public final ImageView ivThirdMenuItem;

  @NonNull
  public final LinearLayout lActions;

  @NonNull
  public final LinearLayout lFirstItem;

  @NonNull
  public final LinearLayout lSecondItem;

  @NonNull
  public final LinearLayout lThirdItem;

  @NonNull
  public final Toolbar lToolbar;

  @NonNull
  public final TextView tvMenuItemTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null; the constructor only stores them.
   */
  private AppBarBinding(@NonNull AppBarLayout rootView, @NonNull Guideline guideline16,
      @NonNull ImageView ivMenuIcon, @NonNull ImageView ivMenuSecondItem,
      @NonNull ImageView ivMenuSecondItemArrow, @NonNull ImageView ivMenuThirdItem,
      @NonNull ImageView ivMenuThirdItemArrow, @NonNull ImageView ivSecondMenuItem,
      @NonNull ImageView ivThirdMenuItem, @NonNull LinearLayout lActions,
      @NonNull LinearLayout lFirstItem, @NonNull LinearLayout lSecondItem,
      @NonNull LinearLayout lThirdItem, @NonNull Toolbar lToolbar, @NonNull TextView tvMenuItemTitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.guideline16 = guideline16;
    this.ivMenuIcon = ivMenuIcon;
    this.ivMenuSecondItem = ivMenuSecondItem;
    this.ivMenuSecondItemArrow = ivMenuSecondItemArrow;
    this.ivMenuThirdItem = ivMenuThirdItem;
    this.ivMenuThirdItemArrow = ivMenuThirdItemArrow;
    this.ivSecondMenuItem = ivSecondMenuItem;
    this.ivThirdMenuItem = ivThirdMenuItem;
    this.lActions = lActions;
    this.lFirstItem = lFirstItem;
    this.lSecondItem = lSecondItem;
    this.lThirdItem = lThirdItem;
    this.lToolbar = lToolbar;
    this.tvMenuItemTitle = tvMenuItemTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Assigns id before every lookup so that the break carries the right id out. For example, if
   * guideline16 is present but ivMenuIcon is absent, the second check breaks with id equal to
   * R.id.ivMenuIcon, and the other thirteen lookups never run.
   */
  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.ivMenuIcon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.ivMenuSecondItem;
      ImageView ivMenuSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuSecondItem == null) {
        break missingId;
      }

      id = R.id.ivMenuSecondItemArrow;
      ImageView ivMenuSecondItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuSecondItemArrow == null) {
        break missingId;
      }

      id = R.id.ivMenuThirdItem;
      ImageView ivMenuThirdItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuThirdItem == null) {
        break missingId;
      }

      id = R.id.ivMenuThirdItemArrow;
      ImageView ivMenuThirdItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuThirdItemArrow == null) {
        break missingId;
      }

      id = R.id.ivSecondMenuItem;
      ImageView ivSecondMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondMenuItem == null) {
        break missingId;
      }

      id = R.id.ivThirdMenuItem;
      ImageView ivThirdMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdMenuItem == null) {
        break missingId;
      }

      id = R.id.lActions;
      LinearLayout lActions = ViewBindings.findChildViewById(rootView, id);
      if (lActions == null) {
        break missingId;
      }

      id = R.id.lFirstItem;
      LinearLayout lFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (lFirstItem == null) {
        break missingId;
      }

      id = R.id.lSecondItem;
      LinearLayout lSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (lSecondItem == null) {
        break missingId;
      }

      id = R.id.lThirdItem;
      LinearLayout lThirdItem = ViewBindings.findChildViewById(rootView, id);
      if (lThirdItem == null) {
        break missingId;
      }

      id = R.id.lToolbar;
      // The field is the androidx Toolbar, and the generic lookup result is assigned to it, so a
      // view of another class under this id fails with ClassCastException rather than the
      // missing-view error.
      Toolbar lToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lToolbar == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitle;
      TextView tvMenuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root is cast last, so a
      // missing child is reported before a wrong root type, which throws ClassCastException here.
      return new AppBarBinding((AppBarLayout) rootView, guideline16, ivMenuIcon, ivMenuSecondItem,
          ivMenuSecondItemArrow, ivMenuThirdItem, ivMenuThirdItemArrow, ivSecondMenuItem,
          ivThirdMenuItem, lActions, lFirstItem, lSecondItem, lThirdItem, lToolbar,
          tvMenuItemTitle, tvToolbarTitle);
    }
    // Turns the numeric id left in id into its full package:type/entry resource name, so the
    // message says which view is missing; in the ivMenuIcon case above, the name ends in
    // id/ivMenuIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
