/*
 * Pairs an execution code with an optional array of holder-information entries and converts the
 * whole tree to and from JSON with Gson, each entry nested as an object.
 */
package eu.zensarel.sdkticketing.types;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

@Keep
public class HolderInformationReturnedData {

    public int executionCode;
    public HolderInformation[] holderInformationList;

    public HolderInformationReturnedData() {
    }

    /**
     * Leaves the array null, so toString omits its key and fromJson of that text gives a null
     * array again.
     */
    public HolderInformationReturnedData(int executionCode) {
        this.executionCode = executionCode;
    }

    public HolderInformationReturnedData(int executionCode, HolderInformation[] holderInformationList) {
        this.executionCode = executionCode;
        this.holderInformationList = holderInformationList;
    }

    /**
     * An absent executionCode key parses as 0.
     */
    public static HolderInformationReturnedData fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, HolderInformationReturnedData.class);
    }

    @Override
    public String toString() {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.toJson(this, this.getClass());
    }
}
