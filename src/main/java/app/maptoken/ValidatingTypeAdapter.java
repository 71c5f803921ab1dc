/*
 * Wraps another Gson TypeAdapter. On reading, the delegate builds the object and relink is then
 * called on it if it implements Relinkable; writing is passed straight to the delegate. The
 * Relinkable step is the only behavior this adds.
 */
package app.maptoken;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Type adapter which relinks deserialized objects after reading.
 */
public final class ValidatingTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public ValidatingTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader in) throws MalformedJsonException, MalformedURLException, UnknownHostException, IOException {
        Intrinsics.checkNotNullParameter(in, "in");
        Object t = this.delegate.read(in);
        // Null results and objects of other types are returned exactly as the delegate produced
        // them.
        if (t instanceof Relinkable) {
            ((Relinkable)t).relink();
        }

        return t;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Intrinsics.checkNotNullParameter(out, "out");
        this.delegate.write(out, value);
    }
}
