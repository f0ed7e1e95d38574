/*
 * Empty abstract base with no members or state.
 */
package comparison

abstract class MathBase
