/*
 * Empty base type that every event on the shared event stream extends.
 */
package net.solrarel.app.viewmodels

abstract class RefreshEvent
