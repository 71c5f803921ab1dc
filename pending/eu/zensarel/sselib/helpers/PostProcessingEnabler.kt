/*
 * Gson factory that gives every requested type a PostProcessingAdapter wrapped around the adapter
 * Gson would otherwise choose.
 */
package eu.zensarel.sselib.helpers

import g.PostProcessingAdapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class PostProcessingEnabler : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // Passing this factory makes Gson skip it in the lookup, so create never gets its own
        // adapter back and cannot recurse.
        val delegate = gson
            .getDelegateAdapter(this, type)

        return PostProcessingAdapter(delegate)
    }
}
