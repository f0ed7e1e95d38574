/*
 * Binds an AppBarLayout that holds a Toolbar, two titles, two LinearLayouts and five ImageViews.
 * It has only bind, which ToolbarBinding calls with the view it finds under lToolbarLayout, so
 * this binding exists as a child of that one. bind checks ten IDs in a fixed order. It returns a
 * binding only when every one resolves, and otherwise throws a NullPointerException naming the
 * first one absent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.solrarel.app.R;

/**
 * Binding for the app bar included as lToolbarLayout in fragment_base_toolbar.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * Typed as AppBarLayout so getRoot returns it without a cast; bind enforces the type.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ImageView ivMenuSecondItem;

  @NonNull
  public final ImageView ivMenuSecondItemArrow;

  @NonNull
  public final ImageView ivSecondMenuItem;

  @NonNull
  public final ImageView ivThirdMenuItem;

  @NonNull
  public final LinearLayout lFirstItem;

  @NonNull
  public final LinearLayout lSecondItem;

  @NonNull
  public final Toolbar lToolbar;

  @NonNull
  public final TextView tvMenuItemTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  private ToolbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull ImageView ivMenuIcon,
      @NonNull ImageView ivMenuSecondItem, @NonNull ImageView ivMenuSecondItemArrow,
      @NonNull ImageView ivSecondMenuItem, @NonNull ImageView ivThirdMenuItem,
      @NonNull LinearLayout lFirstItem, @NonNull LinearLayout lSecondItem,
      @NonNull Toolbar lToolbar, @NonNull TextView tvMenuItemTitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.ivMenuSecondItem = ivMenuSecondItem;
    this.ivMenuSecondItemArrow = ivMenuSecondItemArrow;
    this.ivSecondMenuItem = ivSecondMenuItem;
    this.ivThirdMenuItem = ivThirdMenuItem;
    this.lFirstItem = lFirstItem;
    this.lSecondItem = lSecondItem;
    this.lToolbar = lToolbar;
    this.tvMenuItemTitle = tvMenuItemTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup. For example, with all five ImageViews present but lFirstItem
    // absent, it ends as R.id.lFirstItem.
    int id;
    missingId: {
      id = R.id.ivMenuIcon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.ivMenuSecondItem;
      // ivMenuSecondItem and ivSecondMenuItem are distinct IDs bound to distinct fields; swapping
      // them in the layout would swap the views without any error.
      ImageView ivMenuSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuSecondItem == null) {
        break missingId;
      }

      id = R.id.ivMenuSecondItemArrow;
      ImageView ivMenuSecondItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuSecondItemArrow == null) {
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

      id = R.id.lToolbar;
      // If the view under lToolbar is a platform android.widget.Toolbar rather than the appcompat
      // one, this assignment throws ClassCastException instead of the missing-view error.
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

      // Casting rootView to AppBarLayout fails with ClassCastException for any other root, but
      // only after all ten children were found.
      return new ToolbarLayoutBinding((AppBarLayout) rootView, ivMenuIcon, ivMenuSecondItem,
          ivMenuSecondItemArrow, ivSecondMenuItem, ivThirdMenuItem, lFirstItem, lSecondItem,
          lToolbar, tvMenuItemTitle, tvToolbarTitle);
    }
    // Reached on the first null. Later IDs are not checked, so one message reports one missing
    // view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
