/*
 * Wires Hilt injection into a BaseRefreshFragment subclass. Attaching builds a fragment-bound
 * context wrapper once, then injects members once through the component reached via
 * GeneratedComponentManager. The same wrapper is returned from getContext, and a fresh one backs
 * each inflater from onGetLayoutInflater.
 */
package net.solrarel.app.phoneregister.phonenumberconfirm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseRefreshFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltPhoneNumberConfirmFragment extends BaseRefreshFragment {

  /**
   * Shared by attach, getContext and the attach check; it is created on first need and then
   * reused.
   */
  private ContextWrapper componentContext;
  private boolean injected = false;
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
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained."
    );
    initComponentContext();
    injectMembers();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      // Wraps the host context with this fragment so that resolution through the wrapper finds the
      // fragment's component.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
          super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      // Casts this fragment to GeneratedComponentManager to get its component, then to the
      // injector interface; a mismatched type fails with ClassCastException.
      PhoneNumberConfirmFragmentInjector injector =
          (PhoneNumberConfirmFragmentInjector)
              ((GeneratedComponentManager) UnsafeCasts.unsafeCast(
                  this)
              ).generatedComponent();
      injector.injectPhoneNumberConfirmFragment(
          (PhoneNumberConfirmFragment) UnsafeCasts.unsafeCast(
              this)
      );
    }
  }

  @Override
  public Context getContext() {
    // While detached, report no context unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Creates the wrapper if no attach has done so yet, then returns it instead of the host
    // context.
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

}
