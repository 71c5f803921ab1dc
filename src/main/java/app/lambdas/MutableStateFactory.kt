/*
 * Kotlin wrappers that expose Compose runtime helpers as static methods, so Java code written in
 * the compiled Compose shape can call them.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf

/**
 * Compose runtime calls for compiled Compose code in Java: a node's property setter (Updater.set),
 * a new state holder, the composite key hash, and the applier check of inlined layouts.
 */
object MutableStateFactory {
    @JvmStatic
    fun <T, V> set(composer: Composer, block: T.(V) -> Unit, value: V) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T, V> setNodeProperty(composer: Composer, block: T.(V) -> Unit, value: V) = set(composer, block, value)

    @JvmStatic
    fun <T> mutableState(value: T): MutableState<T> = mutableStateOf(value)

    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun currentCompositeKeyHash(composer: Composer): Int = composer.compoundKeyHash

    /** A layout node reached a composer whose applier is not the UI's: the runtime's own failure. */
    @JvmStatic
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")
}
