/*
 * Binds a toolbar view tree: a help button, a logo image and an appcompat Toolbar under a root
 * kept as a plain View. Only bind is offered, so the root must already exist; bind looks the three
 * children up by id and throws a NullPointerException with the missing id's resource name if any
 * is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class BaseToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button bHelp;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final Toolbar lToolbar;

  private BaseToolbarLayoutBinding(@NonNull View rootView, @NonNull Button bHelp,
      @NonNull ImageView ivLogo, @NonNull Toolbar lToolbar) {
    this.rootView = rootView;
    this.bHelp = bHelp;
    this.ivLogo = ivLogo;
    this.lToolbar = lToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the child that was not
    // found.
    missingId: {
      id = R.id.bHelp;
      Button bHelp = ViewBindings.findChildViewById(rootView, id);
      if (bHelp == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lToolbar;
      Toolbar lToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lToolbar == null) {
        break missingId;
      }

      return new BaseToolbarLayoutBinding(rootView, bHelp, ivLogo, lToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
