/*
 * Describes one payment method as six string fields. It converts to and from JSON with Gson and
 * can also go through Java serialization, since every field is a String.
 */
package eu.zensarel.sdkticketing.types;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

@Keep
public class PaymentMethod implements Serializable {

    public String id;
    public String name;
    public String description;
    public String logo;
    public String transactionInfo;
    public String redirectionInfo;

    /**
     * Leaves all six fields null, and toString then writes them as an empty JSON object.
     */
    public PaymentMethod() {
    }

    public PaymentMethod(String id,
                         String name,
                         String description,
                         String logo,
                         String transactionInfo,
                         String redirectionInfo) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.logo = logo;
        this.transactionInfo = transactionInfo;
        this.redirectionInfo = redirectionInfo;
    }

    /**
     * Keys must match the field names exactly; an unmatched key is skipped and a missing one
     * leaves its field null.
     */
    public static PaymentMethod fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, PaymentMethod.class);
    }

    @Override
    public String toString() {
        // Null fields are omitted from the output.
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.toJson(this, this.getClass());
    }
}
