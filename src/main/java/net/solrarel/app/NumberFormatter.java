/*
 * Abstract view-level component type with no members, combining Hilt's view component with widget
 * and content-view injector contracts.
 */
package net.solrarel.app;

import content.ContentViewRegistry;
import widget.WidgetInjector;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class NumberFormatter implements ViewComponent, GeneratedComponent, WidgetInjector, ContentViewRegistry {
}
