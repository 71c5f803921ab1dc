/*
 * Pairs an execution code with one purchased tariff and converts both to and from JSON with Gson.
 * The tariff is nested as an object using its own field names.
 */
package eu.zensarel.sdkticketing.types;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff;

@Keep
public class PurchasedTariffReturnedData {

    public int executionCode;
    public PurchasedTariff purchasedTariff;

    /**
     * Leaves the code at 0 and the tariff null; a null tariff is dropped from the JSON.
     */
    public PurchasedTariffReturnedData() {
    }

    public PurchasedTariffReturnedData(int executionCode, PurchasedTariff purchasedTariff) {
        this.executionCode = executionCode;
        this.purchasedTariff = purchasedTariff;
    }

    /**
     * A missing tariff key gives a null purchasedTariff rather than an empty object.
     */
    public static PurchasedTariffReturnedData fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, PurchasedTariffReturnedData.class);
    }

    @Override
    public String toString() {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.toJson(this, this.getClass());
    }

}
