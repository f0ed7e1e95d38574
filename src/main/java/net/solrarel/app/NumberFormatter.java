package net.solrarel.app;

import content.ContentViewRegistry;
import widget.WidgetInjector;

/**
 * Declares no members of its own. It only combines widget injection with the content-view
 * registry.
 */
public abstract class NumberFormatter implements s8.d_2, x8.a_2, WidgetInjector, ContentViewRegistry {
}
