/*
 * Binds the quick-buy web view screen: a FrameLayout root holding a WebViewWrapper, a progress bar
 * and seven included sub-layouts for error, register error, timeout, unavailable method, partial
 * success, pending and completed states. bind finds each include by id and at once binds it with
 * its own binding class, so the nested bindings are built in lookup order. A missing id at this
 * level ends bind with NullPointerException, and an exception from a nested bind ends it too.
 * getRoot returns the FrameLayout.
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

public final class QuickBuyWebViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The seven include fields hold binding objects rather than views, so their children are
     * reached through those bindings' own fields.
     */
    @NonNull
    public final ErrorViewBinding lCardError;

    @NonNull
    public final ErrorStateBinding lCardRegisterError;

    @NonNull
    public final TimeoutBinding lCardTimeout;

    @NonNull
    public final UnavailablePaymentMethodBinding lCardUnavailable;

    @NonNull
    public final PartialSuccessBinding lPartialSuccess;

    @NonNull
    public final LoaderBinding lTransactionPending;

    @NonNull
    public final LayoutQuickBuyCompletedBinding lTransactionSuccess;

    @NonNull
    public final WebViewWrapper lWebView;

    @NonNull
    public final ProgressBar pbLoader;

    private QuickBuyWebViewBinding(@NonNull FrameLayout rootView,
            @NonNull ErrorViewBinding lCardError, @NonNull ErrorStateBinding lCardRegisterError,
            @NonNull TimeoutBinding lCardTimeout,
            @NonNull UnavailablePaymentMethodBinding lCardUnavailable,
            @NonNull PartialSuccessBinding lPartialSuccess,
            @NonNull LoaderBinding lTransactionPending,
            @NonNull LayoutQuickBuyCompletedBinding lTransactionSuccess,
            @NonNull WebViewWrapper lWebView, @NonNull ProgressBar pbLoader) {
        this.rootView = rootView;
        this.lCardError = lCardError;
        this.lCardRegisterError = lCardRegisterError;
        this.lCardTimeout = lCardTimeout;
        this.lCardUnavailable = lCardUnavailable;
        this.lPartialSuccess = lPartialSuccess;
        this.lTransactionPending = lTransactionPending;
        this.lTransactionSuccess = lTransactionSuccess;
        this.lWebView = lWebView;
        this.pbLoader = pbLoader;
    }

    @NonNull
    public static QuickBuyWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation so the parent only shapes layout params; adding it
        // by hand needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_quick_buy_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickBuyWebViewBinding bind(@NonNull View rootView) {
        // id holds the child being looked up, so a miss reports that view
        int id;
        missingId: {
            id = R.id.lCardError;
            // Each include is fetched as a plain View because only its nested binding is stored;
            // typed access to its children comes from the nested bind call.
            View lCardError = ViewBindings.findChildViewById(rootView, id);
            if (lCardError == null) {
                break missingId;
            }
            // Binding each include right after it is found means any exception from a nested bind
            // ends this method before later ids are looked up.
            ErrorViewBinding binding_lCardError = ErrorViewBinding.bind(lCardError);

            id = R.id.lCardRegisterError;
            View lCardRegisterError = ViewBindings.findChildViewById(rootView, id);
            if (lCardRegisterError == null) {
                break missingId;
            }
            ErrorStateBinding binding_lCardRegisterError = ErrorStateBinding.bind(lCardRegisterError);

            id = R.id.lCardTimeout;
            View lCardTimeout = ViewBindings.findChildViewById(rootView, id);
            if (lCardTimeout == null) {
                break missingId;
            }
            TimeoutBinding binding_lCardTimeout = TimeoutBinding.bind(lCardTimeout);

            id = R.id.lCardUnavailable;
            View lCardUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (lCardUnavailable == null) {
                break missingId;
            }
            UnavailablePaymentMethodBinding binding_lCardUnavailable = UnavailablePaymentMethodBinding.bind(lCardUnavailable);

            id = R.id.lPartialSuccess;
            View lPartialSuccess = ViewBindings.findChildViewById(rootView, id);
            if (lPartialSuccess == null) {
                break missingId;
            }
            PartialSuccessBinding binding_lPartialSuccess = PartialSuccessBinding.bind(lPartialSuccess);

            id = R.id.lTransactionPending;
            View lTransactionPending = ViewBindings.findChildViewById(rootView, id);
            if (lTransactionPending == null) {
                break missingId;
            }
            LoaderBinding binding_lTransactionPending = LoaderBinding.bind(lTransactionPending);

            id = R.id.lTransactionSuccess;
            View lTransactionSuccess = ViewBindings.findChildViewById(rootView, id);
            if (lTransactionSuccess == null) {
                break missingId;
            }
            LayoutQuickBuyCompletedBinding binding_lTransactionSuccess = LayoutQuickBuyCompletedBinding.bind(lTransactionSuccess);

            id = R.id.lWebView;
            // The web view and the progress bar are direct views, not includes, so they are kept
            // as found with no nested bind.
            WebViewWrapper lWebView = ViewBindings.findChildViewById(rootView, id);
            if (lWebView == null) {
                break missingId;
            }

            id = R.id.pbLoader;
            ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
            if (pbLoader == null) {
                break missingId;
            }

            // The constructor receives the nested bindings, not the include views, so callers
            // reach an include only through its binding.
            return new QuickBuyWebViewBinding((FrameLayout) rootView, binding_lCardError,
                    binding_lCardRegisterError, binding_lCardTimeout, binding_lCardUnavailable,
                    binding_lPartialSuccess, binding_lTransactionPending, binding_lTransactionSuccess,
                    lWebView, pbLoader);
        }
        // id names the lookup that broke out of the block; an exception thrown inside a nested
        // bind never reaches here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
