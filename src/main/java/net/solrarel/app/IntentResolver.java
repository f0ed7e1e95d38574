package net.solrarel.app;

import dagger.hilt.android.internal.managers.b_2;

import util.flag.a_2;

import widget.WidgetHostInjector;

/**
 * Also extends AppInjector, so an implementation handles application injection as well as widget
 * hosts.
 */
public abstract class IntentResolver implements a_2.a_3, b_2.b_3, dagger.hilt.android.internal.managers.h_2.a_2, x8.a_2, AppInjector, WidgetHostInjector {
}
