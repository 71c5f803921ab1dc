@file:JvmName("ResultBox")

package coroutines

/** A kotlin.Result boxed around its raw value (a Result.Failure or a success value), as kotlin.Result.box-impl does; Java cannot call that by name. */
fun box(value: Any?): Any = Result.success(value)
