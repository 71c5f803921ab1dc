/*
 * Gson factory that wraps the adapter for every requested type in a ValidatingTypeAdapter, so each
 * object Gson reads through it gets the Relinkable check.
 */
package app.maptoken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates type adapters that relink deserialized objects.
 */
public final class ValidatingTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(type, "type");
        // getDelegateAdapter skips this factory, so the wrapper does not end up wrapping itself.
        TypeAdapter delegate = gson.getDelegateAdapter((TypeAdapterFactory)this, type);
        return (TypeAdapter)(new ValidatingTypeAdapter(delegate));
    }
}
