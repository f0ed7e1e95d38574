/*
 * Binds the banners list item layout. inflate builds the tree and passes its root to bind, which
 * looks up the page indicator and then the ViewPager2, and returns both with the LinearLayout
 * root. A missing child ends in an exception instead of a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class BannersItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageIndicatorView bannersPageIndicatorView;

  @NonNull
  public final ViewPager2 bannersViewPager;

  private BannersItemBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicatorView bannersPageIndicatorView, @NonNull ViewPager2 bannersViewPager) {
    this.rootView = rootView;
    this.bannersPageIndicatorView = bannersPageIndicatorView;
    this.bannersViewPager = bannersViewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannersItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the missing view's id, so
    // the exception below can name it. For example, if the indicator is found but the pager is
    // not, id is R.id.bannersViewPager.
    missingId: {
      id = R.id.bannersPageIndicatorView;
      PageIndicatorView bannersPageIndicatorView =
          (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (bannersPageIndicatorView == null) {
        break missingId;
      }

      id = R.id.bannersViewPager;
      ViewPager2 bannersViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (bannersViewPager == null) {
        break missingId;
      }

      return new BannersItemBinding((LinearLayout) rootView, bannersPageIndicatorView,
          bannersViewPager);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
