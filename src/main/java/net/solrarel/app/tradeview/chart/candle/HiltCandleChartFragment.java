/*
 * Gives the candle chart fragment a component-aware context and injects its dependencies once.
 * Each onAttach overload calls super, creates the Hilt ContextWrapper around the host context if
 * it is still missing, then injects through CandleChartComponent with this cast to
 * TradeviewCandleChartFragment. getContext and onGetLayoutInflater return wrappers, so lookups and
 * inflated views go through the fragment's component.
 */
package net.solrarel.app.tradeview.chart.candle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltCandleChartFragment extends BaseFragment {
  /**
   * Stays null until the first attach, then is reused for the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  // When true, getContext() keeps returning the wrapped context even after detach.
  private boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectMembers();
  }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // First attach passes with a null wrapper; reattaching to a different activity throws
        // IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean injected = false;

    // Injects this fragment's members once through the generated component.
    @Override
    protected void injectMembers() {
        // Setting the flag before injecting means a second attach callback does not inject again.
        if (!injected) {
            injected = true;
            ((CandleChartComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TradeviewCandleChartFragment) UnsafeCasts.unsafeCast(this));
        }
    }

  @Override
  public Context getContext() {
    // When detached the base context is null, so this returns null unless the fix is disabled,
    // which instead returns the stored wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's own context makes inflated views resolve through this fragment's
    // component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
