/*
 * Type aliases only; these callbacks must be invoked from a coroutine.
 */
package app.installation.screen

/**
 * The installation's steps, run as coroutines: the service check and the installation result.
 */
typealias CallbackAny = suspend (Any) -> Unit
typealias CallbackInt = suspend (Int) -> Unit
