/*
 * Maps the fragment_tradeview layout onto final fields. The layout is a ConstraintLayout with buy
 * and sell buttons, four guidelines, two tab layouts, two ViewPager2 instances, price text views,
 * and custom scroll and value-change widgets. inflate builds the tree and calls bind, which
 * resolves 21 children in a fixed order and throws a NullPointerException naming the first one
 * that is absent. The view under R.id.divider is not stored directly: it is passed to
 * ViewOnlyBinding.bind, so the divider field holds the object that call returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.ValueChange;
import net.solrarel.app.widgets.scrollview.VerticalNestedScrollView;
import androidx.viewbinding.ViewBindings;

public final class FragmentTradeviewBinding {
    public final Button bBuy;
    public final Button bSell;
    /**
     * Holds the result of ViewOnlyBinding.bind applied to the divider view, not the View found
     * under R.id.divider.
     */
    public final ViewOnlyBinding divider;
    /**
     * The four guideline fields are named guideline4 to guideline7, but inside bind the locals
     * holding them are named guideline to guideline4. As a result the local guideline4 ends up in
     * the field guideline7.
     */
    public final Guideline guideline4;
    public final Guideline guideline5;
    public final Guideline guideline6;
    public final Guideline guideline7;
    public final ImageView ivExpand;
    public final VerticalNestedScrollView lScrollView;
    public final ValueChange lValueChange;
    private final ConstraintLayout rootView;
    public final View space;
    public final TabLayout tlDataTabs;
    public final TabLayout tlGraphTabs;
    public final AppCompatTextView tvHigh;
    public final AppCompatTextView tvLow;
    public final AppCompatTextView tvPrice;
    public final TextView tvRiskDisclaimer;
    public final AppCompatTextView tvVol;
    /**
     * Looked up under R.id.vertical_delimiter; the field name is spelled differently from that id.
     */
    public final View verticalDelimiter;
    public final ViewPager2 vpDataViews;
    public final ViewPager2 vpGraphViews;

    /**
     * All 22 arguments are positional and follow the field declaration order, with the root first.
     * Several share a type (two Buttons, four Guidelines, two TabLayouts, four AppCompatTextViews,
     * two plain Views, two ViewPager2s), so the compiler will not catch a swapped pair.
     */
    private FragmentTradeviewBinding(ConstraintLayout constraintLayout, Button button, Button button2, ViewOnlyBinding viewOnlyBinding, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, ImageView imageView, VerticalNestedScrollView verticalNestedScrollView, ValueChange valueChange, View view, TabLayout tabLayout, TabLayout tabLayout2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, TextView textView, AppCompatTextView appCompatTextView4, View view2, ViewPager2 viewPager2, ViewPager2 viewPager22) {
        this.rootView = constraintLayout;
        this.bBuy = button;
        this.bSell = button2;
        this.divider = viewOnlyBinding;
        this.guideline4 = guideline;
        this.guideline5 = guideline2;
        this.guideline6 = guideline3;
        this.guideline7 = guideline4;
        this.ivExpand = imageView;
        this.lScrollView = verticalNestedScrollView;
        this.lValueChange = valueChange;
        this.space = view;
        this.tlDataTabs = tabLayout;
        this.tlGraphTabs = tabLayout2;
        this.tvHigh = appCompatTextView;
        this.tvLow = appCompatTextView2;
        this.tvPrice = appCompatTextView3;
        this.tvRiskDisclaimer = textView;
        this.tvVol = appCompatTextView4;
        this.verticalDelimiter = view2;
        this.vpDataViews = viewPager2;
        this.vpGraphViews = viewPager22;
    }

    /**
     * Checks 21 children, nested so that each later lookup runs only after all earlier ones
     * succeeded. Each lookup sets id first, so when control reaches the throw, id names the view
     * that was missing.
     */
    public static FragmentTradeviewBinding bind(View view) {
        int id = R.id.bBuy;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.bSell;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            View dividerView;
            // The && short-circuits. If bSell is missing, the divider lookup and its inline id
            // assignment never run, so id still holds R.id.bSell and the message names bSell
            // rather than divider.
            if (button2 != null && (dividerView = ViewBindings.findChildViewById(view, (id = R.id.divider))) != null) {
                // The nested divider binding is created here, before the guideline lookups. If any
                // later lookup fails, it is dropped along with the other views found so far.
                ViewOnlyBinding bind = ViewOnlyBinding.bind(dividerView);
                id = R.id.guideline4;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    id = R.id.guideline5;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline2 != null) {
                        id = R.id.guideline6;
                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (guideline3 != null) {
                            id = R.id.guideline7;
                            // This local holds the fourth guideline and is stored in the
                            // guideline7 field, not in guideline4.
                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (guideline4 != null) {
                                id = R.id.ivExpand;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = R.id.lScrollView;
                                    // Cast to the custom VerticalNestedScrollView, so the layout
                                    // must declare that class or a subclass under this id.
                                    // Otherwise the cast throws ClassCastException rather than the
                                    // NullPointerException used for missing views.
                                    VerticalNestedScrollView verticalNestedScrollView = (VerticalNestedScrollView) ViewBindings.findChildViewById(view, id);
                                    if (verticalNestedScrollView != null) {
                                        id = R.id.lValueChange;
                                        ValueChange valueChange = (ValueChange) ViewBindings.findChildViewById(view, id);
                                        if (valueChange != null) {
                                            id = R.id.space;
                                            // space and vertical_delimiter only need to exist.
                                            // They are kept as plain View with no cast, so any
                                            // view type satisfies them.
                                            View spaceView = ViewBindings.findChildViewById(view, id);
                                            if (spaceView != null) {
                                                id = R.id.tlDataTabs;
                                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                                                if (tabLayout != null) {
                                                    id = R.id.tlGraphTabs;
                                                    TabLayout tabLayout2 = (TabLayout) ViewBindings.findChildViewById(view, id);
                                                    if (tabLayout2 != null) {
                                                        id = R.id.tvHigh;
                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (appCompatTextView != null) {
                                                            id = R.id.tvLow;
                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (appCompatTextView2 != null) {
                                                                id = R.id.tvPrice;
                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                if (appCompatTextView3 != null) {
                                                                    id = R.id.tvRiskDisclaimer;
                                                                    // tvRiskDisclaimer is cast to TextView, while
                                                                    // tvHigh, tvLow, tvPrice and tvVol are cast to
                                                                    // AppCompatTextView. Only those four require the
                                                                    // AppCompat type in the layout.
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView != null) {
                                                                        id = R.id.tvVol;
                                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (appCompatTextView4 != null) {
                                                                            // id is assigned inside the call argument, as with
                                                                            // divider, so a missing delimiter still reports the
                                                                            // name of R.id.vertical_delimiter.
                                                                            View delimiterView = ViewBindings.findChildViewById(view, (id = R.id.vertical_delimiter));
                                                                            if (delimiterView != null) {
                                                                                id = R.id.vpDataViews;
                                                                                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                                                                if (viewPager2 != null) {
                                                                                    id = R.id.vpGraphViews;
                                                                                    ViewPager2 viewPager22 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                                                                    if (viewPager22 != null) {
                                                                                        // Reached only when all 21 lookups succeed. The root
                                                                                        // is cast to ConstraintLayout here, after every
                                                                                        // child has been found.
                                                                                        return new FragmentTradeviewBinding((ConstraintLayout) view, button, button2, bind, guideline, guideline2, guideline3, guideline4, imageView, verticalNestedScrollView, valueChange, spaceView, tabLayout, tabLayout2, appCompatTextView, appCompatTextView2, appCompatTextView3, textView, appCompatTextView4, delimiterView, viewPager2, viewPager22);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the last id assigned above, not the raw
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The parent is used only for layout parameters during inflation. When attachToParent is true
     * the view is added here, and then bind runs on the attached root.
     */
    public static FragmentTradeviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_tradeview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
