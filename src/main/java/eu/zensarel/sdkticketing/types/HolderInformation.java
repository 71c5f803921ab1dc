/*
 * Holds one holder-information entry and converts it to and from JSON with Gson, using the field
 * names as JSON keys.
 */
package eu.zensarel.sdkticketing.types;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

@Keep
public class HolderInformation {

    public int id;
    public String type;
    public String value;
    public String format;
    public boolean presence;
    public boolean editability;

    public HolderInformation(int id,
                             String type,
                             String value,
                             String format,
                             boolean presence,
                             boolean editability) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.format = format;
        this.presence = presence;
        this.editability = editability;
    }

    /**
     * A JSON key with no matching field is ignored, and a missing key leaves its field at 0, null
     * or false.
     */
    public static HolderInformation fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, HolderInformation.class);
    }

    @Override
    public String toString() {
        // The JSON this writes is in the shape fromJson reads, so the two round-trip; null strings
        // are left out because the builder is not told to keep them.
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.toJson(this, this.getClass());
    }
}
