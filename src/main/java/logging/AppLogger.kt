/*
 * Aliases Timber2 under the name AppLogger; both names are interchangeable.
 */
package logging

typealias AppLogger = Timber2
