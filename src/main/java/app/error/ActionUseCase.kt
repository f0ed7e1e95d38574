/*
 * Subclasses implement execute, turning one P parameter into one R result.
 */
package app.error

abstract class ActionUseCase<in P, out R> {
    abstract fun execute(params: P): R
}
