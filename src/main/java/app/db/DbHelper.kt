/*
 * A functional interface, so a lambda can supply the statement.
 */
package app.db

/** A database statement that runs with the bind arguments it is handed. */
fun interface DbHelper {
    fun execute(bindArgs: Array<Any?>)
}
