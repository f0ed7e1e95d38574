/*
 * A logging facade in which the Forest companion is itself a Tree and fans each call out to every
 * tree in treeArray. The short aliases d, i, e and log, and the overloads taking a Throwable, all
 * funnel into Forest's overridden methods. When no message is given, the Throwable's toString text
 * is used in its place. With an empty treeArray, every call does nothing.
 */
package logging

abstract class Timber2 {

    /**
     * Forwards every logging call to each tree in [treeArray].
     */
    companion object Forest : Tree() {
        private val trees = arrayListOf<Tree>()

        @Volatile
        private var treeArray = emptyArray<Tree>()

        override fun verbose(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.verbose(message, *args)
            }
        }

        @JvmStatic
        override fun debug(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.debug(message, *args)
            }
        }

        override fun error(t: Throwable?) {
            for (tree in treeArray) {
                tree.error(t)
            }
        }

        @JvmStatic
        override fun error(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.error(t, message, *args)
            }
        }

        @JvmStatic
        override fun info(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.info(message, *args)
            }
        }

        override fun warn(t: Throwable?) {
            for (tree in treeArray) {
                tree.warn(t)
            }
        }

        override fun warn(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.warn(message, *args)
            }
        }

        @JvmStatic
        fun d(message: String?, vararg args: Any?) = debug(message, *args)

        /**
         * If both t and message are null, debug receives null as the message.
         */
        @JvmStatic
        fun d(t: Throwable?, message: String? = null, vararg args: Any?) = debug(message ?: t?.toString(), *args)

        /**
         * For example, debug(IllegalStateException("x"), null) logs
         * "java.lang.IllegalStateException: x" at debug level, with no stack trace.
         */
        @JvmStatic
        fun debug(t: Throwable, message: String?, vararg args: Any?) = debug(message ?: t.toString(), *args)

        @JvmStatic
        fun i(message: String?, vararg args: Any?) = info(message, *args)

        @JvmStatic
        fun info(t: Throwable, message: String?, vararg args: Any?) = info(message ?: t.toString(), *args)

        /**
         * Passes a null throwable on to error(t, message, args).
         */
        @JvmStatic
        fun e(message: String?, vararg args: Any?) = error(null, message, *args)

        @JvmStatic
        fun e(t: Throwable?) = error(t)

        @JvmStatic
        fun e(t: Throwable?, message: String?, vararg args: Any?) = error(t, message, *args)

        /**
         * Takes a non-null message and otherwise behaves like e(message).
         */
        @JvmStatic
        fun error(message: String, vararg args: Any?) = error(null, message, *args)

        /**
         * The log aliases send messages to debug and throwables to error(t).
         */
        @JvmStatic
        fun log(message: String?, vararg args: Any?) = debug(message, *args)

        @JvmStatic
        fun log(t: Throwable?) = error(t)
    }

    abstract class Tree {

        private val explicitTag = ThreadLocal<String>()

        abstract fun verbose(message: String?, vararg args: Any?)
        abstract fun debug(message: String?, vararg args: Any?)
        abstract fun info(message: String?, vararg args: Any?)
        abstract fun warn(message: String?, vararg args: Any?)
        abstract fun warn(t: Throwable?)
        abstract fun error(t: Throwable?, message: String?, vararg args: Any?)
        abstract fun error(t: Throwable?)
    }
}
