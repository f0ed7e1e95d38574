/*
 * Binds a web-view screen: a nested app bar layout, a WebViewWrapper and a progress bar under a
 * ConstraintLayout root. bind resolves the app bar first and builds its own binding from it, then
 * finds the web view and the loader. Any missing view ends in the shared error path, which throws
 * a NullPointerException naming the id. inflate simply creates the tree and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import net.solrarel.app.webview.WebViewWrapper;

import androidx.viewbinding.ViewBindings;

public final class FragmentMobileWebviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding lToolbarLayout;

  @NonNull
  public final WebViewWrapper lWebView;

  @NonNull
  public final ProgressBar pbLoader;

  private FragmentMobileWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding lToolbarLayout, @NonNull WebViewWrapper lWebView,
      @NonNull ProgressBar pbLoader) {
    this.rootView = rootView;
    this.lToolbarLayout = lToolbarLayout;
    this.lWebView = lWebView;
    this.pbLoader = pbLoader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mobile_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lToolbarLayout;
      View lToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      // Unlike the other lookups, a missing app bar is handled by skipping this branch. Control
      // falls out of the labeled block and reaches the throw with id still set to lToolbarLayout,
      // giving the same result as a break.
      if (lToolbarLayout != null) {
        // The nested bind runs before lWebView is checked, so a view missing inside the app bar
        // layout is reported ahead of one missing here.
        AppBarBinding binding_lToolbarLayout = AppBarBinding.bind(lToolbarLayout);
        id = R.id.lWebView;
        WebViewWrapper lWebView = ViewBindings.findChildViewById(rootView, id);
        if (lWebView == null) {
          break missingId;
        }

        id = R.id.pbLoader;
        ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
        if (pbLoader == null) {
          break missingId;
        }

        return new FragmentMobileWebviewBinding((ConstraintLayout) rootView,
            binding_lToolbarLayout, lWebView, pbLoader);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
