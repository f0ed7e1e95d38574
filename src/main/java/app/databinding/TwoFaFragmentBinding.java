/*
 * Holds typed references to a WebViewWrapper and a ProgressBar in the R.layout.fragment_two_fa
 * layout, whose root is a FrameLayout rather than a ConstraintLayout. inflate creates the tree and
 * hands it to bind. bind finds both children by id and throws, naming the first missing one;
 * otherwise it builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;
import net.solrarel.app.webview.WebViewWrapper;

public final class TwoFaFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebViewWrapper lWebView;

  @NonNull
  public final ProgressBar pbLoader;

  private TwoFaFragmentBinding(@NonNull FrameLayout rootView, @NonNull WebViewWrapper lWebView,
      @NonNull ProgressBar pbLoader) {
    this.rootView = rootView;
    this.lWebView = lWebView;
    this.pbLoader = pbLoader;
  }

  @NonNull
  public static TwoFaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's own root because attachToRoot is false; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_two_fa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoFaFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.lWebView;
      WebViewWrapper lWebView = (WebViewWrapper) ViewBindings.findChildViewById(rootView, id);
      if (lWebView == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout means a root of any other type throws ClassCastException
      // after both children were found.
      return new TwoFaFragmentBinding((FrameLayout) rootView, lWebView, pbLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
