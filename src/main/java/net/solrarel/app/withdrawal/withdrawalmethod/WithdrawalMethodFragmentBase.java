/*
 * Base for the withdrawal method fragment that builds one context wrapper tied to this fragment on
 * attach, then injects the fragment's fields through its component. Both onAttach overloads run
 * the same steps, wrapper first and injection second. The null check on componentContext and the
 * injected flag turn repeat calls into no-ops. getContext and onGetLayoutInflater hand out that
 * wrapper instead of the bare host context.
 */
package net.solrarel.app.withdrawal.withdrawalmethod;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import util.flag.FragmentContextFlags;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import net.solrarel.app.base.BaseRefreshFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WithdrawalMethodFragmentBase extends BaseRefreshFragment {
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   private boolean injected = false;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      this.injectMembers();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper attachedContext = this.componentContext;
      boolean sameActivity;
      // If a wrapper survives from an earlier attach, it must belong to this same activity.
      // Attaching to a different one makes checkState throw.
      if (attachedContext != null && FragmentComponentManager.findActivity(attachedContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.injectMembers();
   }

   private void initComponentContext() {
      if (this.componentContext == null) {
         // This runs after super.onAttach, so the host context exists when the wrapper and the
         // flag are read from it.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   protected void injectMembers() {
      if (!this.injected) {
         // The flag is set before the component call, so a second attach skips injection. The
         // runtime object must be a GeneratedComponentManager whose component is a
         // WithdrawalMethodFragmentInjector, and must also be a WithdrawalMethodFragment, or these
         // casts fail.
         this.injected = true;
         ((WithdrawalMethodFragmentInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((WithdrawalMethodFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      // Before attach there is no host context; return null unless the fix is disabled
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
