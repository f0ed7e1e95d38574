/*
 * Abstract application-level component type with no members that combines Hilt's builders for
 * activity-retained and service components, the fragment getContext entry point, and the App and
 * widget-host injector contracts.
 */
package net.solrarel.app;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;

import widget.WidgetHostInjector;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class IntentResolver implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, AppInjector, WidgetHostInjector {
}
