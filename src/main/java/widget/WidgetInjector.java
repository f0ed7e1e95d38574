package widget;

/**
 * Marker the view component implements; it declares no injections.
 */
public interface WidgetInjector {
}
