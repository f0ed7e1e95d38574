/*
 * Binds the candle chart fragment's layout, which holds three bChart TextViews, a logo ImageView,
 * an lEmpty TextView and a WebViewWrapper. inflate builds the tree from
 * R.layout.fragment_tradeview_candle_chart and calls bind. bind resolves the six ids in
 * declaration order and throws on the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import net.solrarel.app.webview.WebViewWrapper;
import androidx.viewbinding.ViewBindings;

public final class FragmentTradeviewCandleChartBinding {

    private final ConstraintLayout rootView;

    public final TextView bChartInterval;

    public final TextView bChartStudy;

    public final TextView bChartType;

    public final ImageView ivTradeViewLogo;

    public final TextView lEmpty;

    /**
     * Typed as WebViewWrapper, so the view under this id must be of that class or the cast in bind
     * fails with ClassCastException.
     */
    public final WebViewWrapper lWebView;

    private FragmentTradeviewCandleChartBinding(ConstraintLayout rootView, TextView bChartInterval,
            TextView bChartStudy, TextView bChartType, ImageView ivTradeViewLogo, TextView lEmpty,
            WebViewWrapper lWebView) {
        this.rootView = rootView;
        this.bChartInterval = bChartInterval;
        this.bChartStudy = bChartStudy;
        this.bChartType = bChartType;
        this.ivTradeViewLogo = ivTradeViewLogo;
        this.lEmpty = lEmpty;
        this.lWebView = lWebView;
    }

    /**
     * The layout is inflated unattached so that parent supplies only layout params, then added by
     * hand, then bound from the layout's own root. parent must be non-null when attachToParent is
     * true.
     */
    public static FragmentTradeviewCandleChartBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tradeview_candle_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: the ids from bChartInterval through ivTradeViewLogo are all present but lEmpty is
     * not. The break then leaves id at R.id.lEmpty, the exception names it, and lWebView is never
     * looked up.
     */
    public static FragmentTradeviewCandleChartBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bChartInterval;
            TextView bChartInterval = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bChartInterval == null) {
                break missingId;
            }

            id = R.id.bChartStudy;
            TextView bChartStudy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bChartStudy == null) {
                break missingId;
            }

            id = R.id.bChartType;
            TextView bChartType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bChartType == null) {
                break missingId;
            }

            id = R.id.ivTradeViewLogo;
            ImageView ivTradeViewLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTradeViewLogo == null) {
                break missingId;
            }

            id = R.id.lEmpty;
            TextView lEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lEmpty == null) {
                break missingId;
            }

            id = R.id.lWebView;
            WebViewWrapper lWebView = (WebViewWrapper) ViewBindings.findChildViewById(rootView, id);
            if (lWebView == null) {
                break missingId;
            }

            return new FragmentTradeviewCandleChartBinding((ConstraintLayout) rootView, bChartInterval,
                    bChartStudy, bChartType, ivTradeViewLogo, lEmpty, lWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Declared after bind, but it is the same accessor as in the other bindings: it returns the root
   * that was passed to bind.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
