/*
 * Wraps an app bar layout and holds direct references to its toolbar, two LinearLayout item rows,
 * three ImageViews and two title TextViews, so callers read fields instead of repeating view
 * lookups. The only entry point is bind, which takes a view the caller has already inflated and
 * finds each child by resource id. It either returns an instance with every field filled or throws
 * a NullPointerException naming the first id it could not find. Instances never change after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.solrarel.app.R;

public final class AppBarToolbarBinding {
  /**
   * Kept as the concrete AppBarLayout so the binding records which view its children were resolved
   * from; bind casts the incoming view to this type.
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
  public final LinearLayout lFirstItem;

  @NonNull
  public final LinearLayout lSecondItem;

  @NonNull
  public final Toolbar lToolbar;

  @NonNull
  public final TextView tvMenuItemTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  private AppBarToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView ivMenuIcon,
      @NonNull ImageView ivMenuSecondItem, @NonNull ImageView ivMenuSecondItemArrow,
      @NonNull LinearLayout lFirstItem, @NonNull LinearLayout lSecondItem,
      @NonNull Toolbar lToolbar, @NonNull TextView tvMenuItemTitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.ivMenuSecondItem = ivMenuSecondItem;
    this.ivMenuSecondItemArrow = ivMenuSecondItemArrow;
    this.lFirstItem = lFirstItem;
    this.lSecondItem = lSecondItem;
    this.lToolbar = lToolbar;
    this.tvMenuItemTitle = tvMenuItemTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * There is no inflate here, so the caller must inflate the layout itself and pass its root. A
   * root that is not an AppBarLayout passes every lookup and then fails with ClassCastException at
   * the final cast.
   */
  public static AppBarToolbarBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Because id
    // is set before each search, it still holds the id of the missing view when the break happens.
    missingId: {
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

      return new AppBarToolbarBinding((AppBarLayout) rootView, ivMenuIcon, ivMenuSecondItem,
          ivMenuSecondItemArrow, lFirstItem, lSecondItem, lToolbar, tvMenuItemTitle,
          tvToolbarTitle);
    }
    // Example: if the toolbar is absent, the first five lookups succeed and id holds
    // R.id.lToolbar. The message then carries that resource's full name rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
