/*
 * Marker interface with no members; implementing it is the whole contract.
 */
package app.dispatch

interface HandlerKey
