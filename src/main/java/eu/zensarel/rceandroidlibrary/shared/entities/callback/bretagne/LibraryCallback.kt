/*
 * Generic callback that receives either a success value of type V or an error of type A.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.callback.bretagne

import androidx.annotation.Keep

@Keep
interface LibraryCallback<V, A> {
    fun onSuccess(response: V)
    fun onError(error: A)
}
