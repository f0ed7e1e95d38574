/*
 * Marker type with no members, the bound of ColorResource's parameter.
 */
package app.resources

interface ImageResource
