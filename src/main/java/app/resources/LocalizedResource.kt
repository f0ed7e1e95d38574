/*
 * Marker type with no members, the bound of TextResource's parameter.
 */
package app.resources

interface LocalizedResource
