/*
 * Holds encoded parameter data as a string, together with a size.
 */
package app.device

data class Params(val data: String, val size: Int)
