/*
 * Abstract activity-level component type that gathers Hilt's activity component, its view-model
 * and fragment-builder entry points, and the injector contracts of several activities into one
 * type.
 */
package net.solrarel.app;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.main.MainActivityInjector;
import net.solrarel.app.onboarding.OnboardingActivityInjector;
import net.solrarel.app.qrscanner.QrScannerActivityInjector;
import net.solrarel.app.tradeview.fullscreen.FullscreenActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members of its own, so a concrete subclass must implement every method inherited
 * from these interfaces.
 */
public abstract class DepositFiatState implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, ActivityInjector, MainActivityInjector, OnboardingActivityInjector, QrScannerActivityInjector, FullscreenActivityInjector {
}
