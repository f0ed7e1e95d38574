/*
 * Empty abstract class with no members, so it declares no bindings.
 */
package net.solrarel.app.dialogs;

public abstract class DialogBindingsModule {
}
