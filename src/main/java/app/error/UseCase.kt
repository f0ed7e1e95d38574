/*
 * The variance lets a UseCase<Any, String> serve where a UseCase<String, Any> is expected.
 */
package app.error

abstract class UseCase<in P, out R> {
    abstract fun execute(params: P): R
}
