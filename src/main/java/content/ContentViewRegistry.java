package content;

/**
 * Marker the view component implements; it declares no injections.
 */
public interface ContentViewRegistry {
}
