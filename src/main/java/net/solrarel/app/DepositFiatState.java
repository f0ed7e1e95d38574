package net.solrarel.app;

import dagger.hilt.android.internal.managers.g_2;

import net.solrarel.app.main.MainActivityInjector;
import net.solrarel.app.onboarding.OnboardingActivityInjector;
import net.solrarel.app.qrscanner.QrScannerActivityInjector;
import net.solrarel.app.tradeview.fullscreen.FullscreenActivityInjector;

/**
 * One implementation of this abstract type serves as the injector for the main, onboarding, QR
 * scanner and fullscreen activities.
 */
public abstract class DepositFiatState implements s8.a_2, dagger.hilt.android.internal.lifecycle.a_2.a_3, dagger.hilt.android.internal.lifecycle.e_2, g_2.a_2, x8.a_2, ActivityInjector, MainActivityInjector, OnboardingActivityInjector, QrScannerActivityInjector, FullscreenActivityInjector {
}
